/*
 * Robolectric tests for the news list and the article view, both shown by DetailActivity. Each
 * test uses waitFor until rows are laid out or the loading view disappears. It then checks row
 * texts and the WebviewActivity intent that a tapped row starts. Without startServer the requests
 * fail, and the screens must still leave the loading state.
 */
package com.nortalin.tool.housecalc;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nortalin.tool.housecalc.ui.activity.DetailActivity;
import com.nortalin.tool.housecalc.ui.activity.WebviewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NewsTest extends AppTestCase {

    private static DetailActivity article(String id) {
        // Article mode is chosen by TYPE_NEWS_DETAIL, and the item id is passed as a String, such
        // as "101".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("bundle_key_display_title", "房贷资讯")
                .putExtra("bundle_key_display_type", DetailActivity.TYPE_NEWS_DETAIL)
                .putExtra("bundle_key_display_item_id", id);
        return start(DetailActivity.class, intent);
    }

    private static Callable<Boolean> listFilled(final RecyclerView list) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Counts laid-out rows rather than adapter items, so it only turns true once the
                // RecyclerView has actually drawn something.
                return list.getChildCount() > 0;
            }
        };
    }

    @Test
    public void newsListLoadsAndOpensTheTappedArticle() throws Exception {
        startServer();
        DetailActivity activity = detail(8, "房贷资讯");
        final View loading = activity.findViewById(R.id.loadView);
        RecyclerView list = view(activity, R.id.recycleview);
        waitFor(listFilled(list));
        assertEquals(View.GONE, loading.getVisibility());
        // Three items come back from the test server. Row 1 is the second article, whose read
        // count is shown with a suffix, so 980 becomes 980次阅读.
        assertEquals(3, list.getAdapter().getItemCount());
        View second = list.getChildAt(1);
        assertEquals("等额本息还是等额本金，怎么选", text(second, R.id.tv_news_title));
        assertEquals("房贷小编", text(second, R.id.tv_news_author));
        assertEquals("980次阅读", text(second, R.id.tv_news_view_times));
        second.performClick();
        Intent page = nextStarted();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        // The web page gets the list's own title and the article URL of the tapped item.
        assertEquals("房贷资讯", page.getStringExtra("type_webview_title"));
        assertEquals("http://m.housecalc.example/news/102.html", page.getStringExtra("type_webview_url"));
    }

    @Test
    public void newsListStaysEmptyWhenTheServerIsDown() throws Exception {
        DetailActivity activity = detail(8, "房贷资讯");
        final View loading = activity.findViewById(R.id.loadView);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // This waits on the loading view rather than on rows, because with no server no
                // row will ever appear.
                return loading.getVisibility() == View.GONE;
            }
        });
        assertEquals(0, ((RecyclerView) view(activity, R.id.recycleview)).getChildCount());
    }

    @Test
    public void articleShowsItsTextAndRelatedEntries() throws Exception {
        startServer();
        DetailActivity activity = article("101");
        RecyclerView list = view(activity, R.id.recycleview);
        waitFor(listFilled(list));
        // The article view also has three items: the article head in row 0, and related entries
        // after it, row 2 being one of them.
        assertEquals(3, list.getAdapter().getItemCount());
        View head = list.getChildAt(0);
        assertEquals("首套房贷款利率下调，月供能省多少", text(head, R.id.tv_news_title));
        // Author and publish time share one text view, joined by two spaces.
        assertEquals("房贷小编  2026-11-20 09:30", text(head, R.id.tv_news_author));
        assertEquals("1520次阅读", text(head, R.id.tv_news_view_times));
        assertTrue(text(head, R.id.tv_news_des).startsWith("以贷款100万元"));
        assertEquals("公积金贷款额度怎么算", text(list.getChildAt(2), R.id.tv_news_title));
    }

    @Test
    public void unknownArticleOrFailedRequestShowsTheMessage() throws Exception {
        DetailActivity failed = article("1");
        // The first request has no server behind it, and the loading view must still be hidden
        // after the failure toast.
        waitForToast("Failed to connect");
        assertEquals(View.GONE, failed.findViewById(R.id.loadView).getVisibility());
        startServer();
        article("999");
        // With the server up, an id it doesn't know gives the not-found message instead of an
        // empty screen.
        waitForToast("文章不存在");
    }
}
