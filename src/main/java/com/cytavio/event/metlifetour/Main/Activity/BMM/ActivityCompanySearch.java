/*
 * Presents a company search screen: a text field with a clear action and a vertical result list
 * from CompanySearchAdapter. The activity also implements CompanyCodeDialog.CodeInputListener and
 * hands itself to the adapter, and inputCode logs whatever code arrives through that callback.
 */
package com.cytavio.event.metlifetour.Main.Activity.BMM;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Adapter.BMM.CompanySearchAdapter;
import com.cytavio.event.metlifetour.Main.Dialog.CompanyCodeDialog;
import com.cytavio.event.metlifetour.R;

public class ActivityCompanySearch extends AppCompatActivity implements View.OnClickListener, CompanyCodeDialog.CodeInputListener {

    EditText searchEdit;
    TextView clearText;
    RecyclerView resultRecycler;
    CompanySearchAdapter resultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_search);

        searchEdit = (EditText) findViewById(R.id.bmmSearchEditText);
        clearText = (TextView) findViewById(R.id.searchClearTxtView);
        clearText.setOnClickListener(this);

        resultRecycler = (RecyclerView) findViewById(R.id.companySearchResultRecyclerView);
        resultRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed in both arguments. Besides serving as a context, it is the
        // CodeInputListener object, so no separate listener is created.
        resultAdapter = new CompanySearchAdapter(this, this);
        resultRecycler.setAdapter(resultAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchClearTxtView:
                // A null argument empties the field rather than failing.
                searchEdit.setText(null);
                break;
        }
    }

    @Override
    public void inputCode(String code) {
        // String concatenation turns a null code into the text null, so this log call does not
        // throw on it.
        Log.e("companyCode", "" + code);
    }
}
