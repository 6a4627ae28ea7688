/*
 * Builds the event's main screen from values kept in preferences: the header colors and title, a
 * side menu fragment, and a timeline fetched PER_PAGE items at a time. Scrolling to the bottom
 * asks getTimeline for the next page, guarded by isLoading and isLastPage. A like toggled in a row
 * re-fetches just that row through refreshItem. Returning from a post's detail screen reloads the
 * whole list from page one. Menu picks arrive through onSubmenuClicked and open ActivitySubMenu.
 */
package com.cytavio.event.metlifetour.Main.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytavio.event.metlifetour.Main.Activity.Detail.ActivityTimelineDetail;
import com.cytavio.event.metlifetour.Main.Adapter.TimelineAdapter;
import com.cytavio.event.metlifetour.Main.Fragment.ArgumentsModel;
import com.cytavio.event.metlifetour.Main.Fragment.FragmentMenu;
import com.cytavio.event.metlifetour.Main.Listener.SubmenuSelectListener;
import com.cytavio.event.metlifetour.R;
import com.cytavio.event.metlifetour.RestAPI.Model.MenuModel;
import com.cytavio.event.metlifetour.RestAPI.Model.TimelineItemResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.TimelineResponseModel;
import com.cytavio.event.metlifetour.RestAPI.Model.TimelineResultModel;
import com.cytavio.event.metlifetour.Util.EtcUtil;
import com.cytavio.event.metlifetour.Util.RetrofitUtil;
import com.cytavio.event.metlifetour.Util.SharedPreferenceUtil;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The event's main screen: a drawer whose side holds the menu and whose content is the event
 * timeline, loaded page by page as the list reaches its end.
 */
public class ActivityMain extends AppCompatActivity implements TimelineAdapter.MovePageListener, TimelineAdapter.HeartCheckListener, SubmenuSelectListener {
    /**
     * Page size sent to the server. It is also the last-page test: a page shorter than this ends
     * paging.
     */
    private static final int PER_PAGE = 10;
    /**
     * Request code for the detail screen, matched in onActivityResult.
     */
    private static final int TIMELINE_DETAIL = 801;

    SharedPreferenceUtil preferenceUtil;
    DrawerLayout drawerLayout;
    /**
     * The list the adapter draws from, shared by reference. getTimeline appends pages to it,
     * refreshItem replaces one entry and reloadTimeline empties it.
     */
    ArrayList<TimelineResultModel> timelineResults = new ArrayList<>();
    TimelineAdapter timelineAdapter;
    /**
     * One-based number of the next page to fetch, advanced after each successful page.
     */
    int page = 1;
    /**
     * True while a page request is in flight, so repeated onScrolled calls at the bottom do not
     * send the same page twice.
     */
    boolean isLoading = false;
    boolean isLastPage = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        preferenceUtil = new SharedPreferenceUtil(this);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        ImageView menuButton = (ImageView) findViewById(R.id.menuBtnImgView);
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        // The side menu reads its model when its view is made; a retained instance keeps its own.
        if (getSupportFragmentManager().findFragmentById(R.id.menuFrame) == null) {
            ArrayList<MenuModel> menus = preferenceUtil.getMenuList();
            FragmentMenu fragmentMenu = new FragmentMenu();
            fragmentMenu.setArgumentsModel(new ArgumentsModel(menus, menus, preferenceUtil.getProfileKeysList(),
                    preferenceUtil.getEventName(), preferenceUtil.getEventDuration()));
            getSupportFragmentManager().beginTransaction().replace(R.id.menuFrame, fragmentMenu).commit();
        }

        TextView titleText = (TextView) findViewById(R.id.mainTitleTxtView);
        titleText.setText(preferenceUtil.getEventName());
        // An empty preference value keeps the layout's colors. A non-empty value must be a string
        // Color.parseColor accepts, such as "#RRGGBB", or it throws IllegalArgumentException.
        if (!"".equals(preferenceUtil.getBgColor())) {
            ((RelativeLayout) findViewById(R.id.mainHeaderRelative)).setBackgroundColor(Color.parseColor(preferenceUtil.getBgColor()));
            getWindow().setStatusBarColor(Color.parseColor(preferenceUtil.getBgColor()));
        }
        if (!"".equals(preferenceUtil.getHeaderTextColor())) {
            titleText.setTextColor(Color.parseColor(preferenceUtil.getHeaderTextColor()));
            menuButton.setColorFilter(Color.parseColor(preferenceUtil.getHeaderTextColor()));
        }

        RecyclerView timelineRecycler = (RecyclerView) findViewById(R.id.timelineRecycler);
        timelineRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the screen width in pixels, and this activity serves as both its
        // page-move listener and its heart listener.
        timelineAdapter = new TimelineAdapter(this, timelineResults, getResources().getDisplayMetrics().widthPixels,
                preferenceUtil.getEventId(), this, this, preferenceUtil);
        timelineRecycler.setAdapter(timelineAdapter);
        timelineRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) returns false once the list cannot move further down,
                // meaning its end is on screen. The two flags then block a second request while
                // one is pending, and block all requests once the last page has come back.
                if (!recyclerView.canScrollVertically(1) && !isLoading && !isLastPage) {
                    getTimeline();
                }
            }
        });

        getTimeline();
    }

    private String token() {
        // Uses the user event token when one is stored, otherwise the event token. For example,
        // with an empty user event token the event token is sent.
        return "".equals(preferenceUtil.getUserEventToken()) ? preferenceUtil.getEventToken() : preferenceUtil.getUserEventToken();
    }

    private void getTimeline() {
        // Set before enqueue and cleared in both callbacks. If a failure left it set, scrolling
        // would never load another page.
        isLoading = true;
        RetrofitUtil.restAPIService.getTimelinePerPage(token(), EtcUtil.getLocale(this), PER_PAGE, page).enqueue(new Callback<TimelineResponseModel>() {
            @Override
            public void onResponse(Call<TimelineResponseModel> call, Response<TimelineResponseModel> response) {
                isLoading = false;
                if (response.code() == 200) {
                    timelineResults.addAll(response.body().getResult());
                    // With PER_PAGE 10, a page of 10 items leaves isLastPage false and page goes
                    // from 1 to 2. A page of 7 sets isLastPage; page still advances, but the
                    // scroll listener sends no further request. A reply other than 200 keeps page
                    // unchanged, so the next scroll asks for the same page again.
                    isLastPage = response.body().getResult().size() < PER_PAGE;
                    page++;
                    timelineAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<TimelineResponseModel> call, Throwable t) {
                isLoading = false;
                Log.e("getTimelinePerPage", "" + t.getMessage());
            }
        });
    }

    private void reloadTimeline() {
        // The list is emptied and redrawn before the new request, so stale rows are not shown
        // while page 1 loads. page and isLastPage go back to their starting values, and
        // getTimeline itself sets isLoading.
        timelineResults.clear();
        timelineAdapter.notifyDataSetChanged();
        page = 1;
        isLastPage = false;
        getTimeline();
    }

    @Override
    public void moveToDetailPage(String timelineId) {
        Intent intent = new Intent(this, ActivityTimelineDetail.class);
        intent.putExtra("postId", timelineId);
        intent.putExtra("menuTitle", getString(R.string.timeline_title));
        startActivityForResult(intent, TIMELINE_DETAIL);
    }

    @Override
    public void moveToLikeUserList(String timelineId) {
        Intent intent = new Intent(this, ActivityLikeUserList.class);
        intent.putExtra("from", "timeline");
        intent.putExtra("postId", timelineId);
        startActivity(intent);
    }

    @Override
    public void heartCheck(final String timelineId, final int position) {
        RetrofitUtil.restAPIService.postTimelineItemLike(preferenceUtil.getUserEventToken(), EtcUtil.getLocale(this), timelineId).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    refreshItem(timelineId, position);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("postTimelineItemLike", "" + t.getMessage());
            }
        });
    }

    private void refreshItem(String timelineId, final int position) {
        RetrofitUtil.restAPIService.getTimelineItem(token(), EtcUtil.getLocale(this), timelineId).enqueue(new Callback<TimelineItemResponseModel>() {
            @Override
            public void onResponse(Call<TimelineItemResponseModel> call, Response<TimelineItemResponseModel> response) {
                // The bounds check covers a list that shrank in the meantime, for instance when
                // reloadTimeline cleared it before this reply arrived. Otherwise the row at
                // position is replaced in place and redrawn alone.
                if (response.code() == 200 && position < timelineResults.size()) {
                    timelineResults.set(position, response.body().getResult());
                    timelineAdapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onFailure(Call<TimelineItemResponseModel> call, Throwable t) {
                Log.e("getTimelineItem", "" + t.getMessage());
            }
        });
    }

    /** The detail changes likes and comments, or deletes the post: the list is loaded again. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whatever resultCode the detail screen returns, including after a plain back
        // press.
        if (requestCode == TIMELINE_DETAIL) {
            reloadTimeline();
        }
    }

    /** Opens the chosen menu's screen with the extras ActivitySubMenu reads (as DeepSubMenuAdapter). */
    @Override
    public void onSubmenuClicked(MenuModel menuModel) {
        drawerLayout.closeDrawer(GravityCompat.START);
        Intent intent = new Intent(this, ActivitySubMenu.class);
        intent.putExtra("statusColor", preferenceUtil.getBgColor());
        intent.putExtra("type", menuModel.getType());
        intent.putExtra("sessionId", menuModel.getSessionId());
        intent.putExtra("title", menuModel.getTitle());
        intent.putExtra("body", menuModel.getDescription());
        intent.putExtra("text", menuModel.getText());
        intent.putExtra("webUrl", menuModel.getWeburl());
        intent.putParcelableArrayListExtra("imageUrlList", menuModel.getImageUrl());
        intent.putParcelableArrayListExtra("subMenuList", menuModel.getSubMenuList());
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when the drawer is shut does back leave the
        // screen.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
