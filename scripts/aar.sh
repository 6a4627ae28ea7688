#!/bin/bash
# Unpacks each AAR that Maven copied into target/aar: its classes go into target/classes, its res/
# and manifest package are handed to aapt, which compiles the app's and the libraries' resources
# into target/resources.ap_ and writes R.java for the app and each library package.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-unpacked $T/generated-sources/aapt
mkdir -p $T/aar-unpacked $T/classes $T/generated-sources/aapt
res_args=()
packages=()
for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-unpacked/$name
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes
    done
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages+=("$pkg")
done
# Test-only AARs (Robolectric's androidx.test) give their classes to the tests alone.
mkdir -p $T/test-classes
for aar in $T/aar-test/*.aar; do
    [ -f "$T/aar/$(basename "$aar")" ] && continue
    unzip -q -o -d $T/aar-unpacked/test "$aar" classes.jar
    unzip -q -o $T/aar-unpacked/test/classes.jar -d $T/test-classes
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -J $T/generated-sources/aapt -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
