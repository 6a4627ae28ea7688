/*
 * Loads a session's bulletins one page at a time into a list shared with BoardAdapter; scrolling
 * to the last loaded row fetches the next page. Each request carries the current page, the subject
 * filter and the text in the search field. reload starts again from page 1, and a page-1 response
 * clears the list before adding. The isLoading and isLastPage flags stop the scroll listener while
 * a request is in flight and after a short page. Any screen result with RESULT_OK triggers reload;
 * a filter result also replaces the subject filter.
 */
package com.cytavio.event.metlifetour.Main.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Activity.ActivityBoardSubjectFilter;
import com.cytavio.event.metlifetour.Main.Activity.ActivityBoardUpload;
import com.cytavio.event.metlifetour.Main.Adapter.BoardAdapter;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.BoardBulletinsModel;
import com.cytavio.event.metlifetour.RestAPI.Model.BoardResponseModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The board of one menu session: its bulletins page by page, newest first, narrowed by the chosen
 * subjects and the search keyword; opens the upload, filter and detail screens.
 */
public class FragmentBoard extends Fragment implements View.OnClickListener {
    /**
     * Page size, and also the test for the last page: a page with fewer items than this means no
     * more pages follow.
     */
    private static final int PER_PAGE = 10;

    Context context;
    SharedPreferenceUtil sharedPreferenceUtil;
    String menuTitle;
    String sessionId;
    ArrayList<BoardBulletinsModel> bulletins = new ArrayList<>();
    ArrayList<String> subjectList = new ArrayList<>();
    BoardAdapter boardAdapter;
    EditText searchEdit;
    /**
     * null means no subject filter; it is sent with the request as is.
     */
    String filterSubject = null;
    /**
     * The page number, starting at 1, that the next request asks for.
     */
    int page = 1;
    boolean isLoading = false;
    boolean isLastPage = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept from onAttach, so view setup and the request callbacks all have a Context.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_board, container, false);
        sharedPreferenceUtil = new SharedPreferenceUtil(context);
        menuTitle = getArguments().getString("title");
        sessionId = getArguments().getString("sessionId");

        RelativeLayout headerLayout = (RelativeLayout) view.findViewById(R.id.boardHeaderRelative);
        TextView titleText = (TextView) view.findViewById(R.id.boardTitleTxtView);
        titleText.setText(menuTitle);
        // Each header color applies only when its stored value is non-empty; a non-empty value
        // that Color.parseColor cannot parse throws.
        if (!"".equals(sharedPreferenceUtil.getBgColor())) {
            headerLayout.setBackgroundColor(Color.parseColor(sharedPreferenceUtil.getBgColor()));
        }
        if (!"".equals(sharedPreferenceUtil.getBgTextColor())) {
            titleText.setTextColor(Color.parseColor(sharedPreferenceUtil.getBgTextColor()));
        }
        view.findViewById(R.id.boardUploadBtn).setOnClickListener(this);
        view.findViewById(R.id.boardFilterBtn).setOnClickListener(this);
        searchEdit = (EditText) view.findViewById(R.id.boardSearchEditText);
        // Any editor action, whatever its id, restarts the list from page 1 with the current text;
        // returning true consumes the action.
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                reload();
                return true;
            }
        });

        RecyclerView boardRecycler = (RecyclerView) view.findViewById(R.id.boardRecyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        boardRecycler.setLayoutManager(layoutManager);
        boardAdapter = new BoardAdapter(context, menuTitle, bulletins, this);
        boardRecycler.setAdapter(boardAdapter);
        boardRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fetches the next page only when the last loaded row is visible. Example: after
                // page 1 returns 10 items, position 9 equals size minus 1, so page becomes 2 and
                // items 11 to 20 are requested.
                if (!isLoading && !isLastPage && layoutManager.findLastVisibleItemPosition() == bulletins.size() - 1) {
                    page++;
                    getBoardList();
                }
            }
        });

        getBoardList();
        return view;
    }

    public void reload() {
        page = 1;
        // The list is not cleared here; the old rows stay until the page-1 response clears them.
        isLastPage = false;
        getBoardList();
    }

    private void getBoardList() {
        // Set before the request is enqueued, so scroll events during the request do not ask for
        // another page.
        isLoading = true;
        String token = "".equals(sharedPreferenceUtil.getUserEventToken()) ? sharedPreferenceUtil.getEventToken() : sharedPreferenceUtil.getUserEventToken();
        // Captures the page number now, because reload or scrolling can change page before the
        // response returns; the response decides whether to clear by the page it actually asked
        // for.
        final int requestedPage = page;
        // The search text is read at request time, so later pages use whatever is in the field
        // then, even if it was edited without being submitted.
        RetrofitUtil.restAPIService.getBoardListPerPage(token, EtcUtil.getLocale(context), sessionId, PER_PAGE, page, "desc", filterSubject, searchEdit.getText().toString()).enqueue(new Callback<BoardResponseModel>() {
            @Override
            public void onResponse(Call<BoardResponseModel> call, Response<BoardResponseModel> response) {
                isLoading = false;
                if (response.code() == 200) {
                    if (requestedPage == 1) {
                        bulletins.clear();
                    }
                    bulletins.addAll(response.body().getResult().getBulletins());
                    // Example: 10 items keep isLastPage false and 7 set it. A final page of
                    // exactly 10 leaves it false, so one more request returns an empty page and
                    // then sets it.
                    isLastPage = response.body().getResult().getBulletins().size() < PER_PAGE;
                    // A response without a subject list keeps the subjects from the last response
                    // that had one.
                    if (response.body().getResult().getSubjectList() != null) {
                        subjectList = response.body().getResult().getSubjectList();
                    }
                    boardAdapter.notifyDataSetChanged();
                } else {
                    Log.e("boardListErr", response.code() + "");
                }
            }

            @Override
            public void onFailure(Call<BoardResponseModel> call, Throwable t) {
                // Resetting the flag lets a later scroll send another request after a failure.
                isLoading = false;
                Log.e("boardListErr", t.getMessage() + "");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.boardUploadBtn:
                Intent uploadIntent = new Intent(context, ActivityBoardUpload.class);
                // The upload and filter screens receive the current subject list, which stays
                // empty until a response supplies one.
                uploadIntent.putStringArrayListExtra("subjectList", subjectList);
                uploadIntent.putExtra("sessionId", sessionId);
                uploadIntent.putExtra("title", menuTitle);
                // Request codes 800 and 801 tell the two screens apart in onActivityResult.
                startActivityForResult(uploadIntent, 800);
                break;
            case R.id.boardFilterBtn:
                Intent filterIntent = new Intent(context, ActivityBoardSubjectFilter.class);
                filterIntent.putStringArrayListExtra("subjectList", subjectList);
                filterIntent.putExtra("filterSubject", filterSubject);
                startActivityForResult(filterIntent, 801);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled or failed result leaves the list and the filter unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // 800: a post was uploaded; 802: the opened post was deleted.
            if (requestCode == 801) {
                // A filter result without this extra gives null, which clears the subject filter
                // before the reload below uses it.
                filterSubject = data.getStringExtra("filterSubject");
            }
            // Any request code returned with RESULT_OK reloads from page 1 with the current filter
            // and search text.
            reload();
        }
    }
}
