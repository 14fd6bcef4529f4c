/*
 * Tests InfoActivity, the article list of one category, opened with the extras the home screen
 * passes for the "时政要闻" column. It uses the list helpers from HomepageSxlnTest to read rows and
 * the next started activity.
 */
package com.welrarex.sxln.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;

import com.welrarex.AppTest;
import com.welrarex.sjwsdx.R;
import com.welrarex.sxln.adapter.InfoAdapter;
import com.welrarex.sxln.bean.InfoBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.welrarex.sxln.activity.HomepageSxlnTest.*;
import static org.junit.Assert.*;

public class InfoActivityTest extends AppTest {
    /** 首页"时政要闻"栏目点开时的参数 */
    private static InfoActivity open(int categoryId) {
        // type 0 and an empty img go with the category id; name becomes the page title.
        Intent i = new Intent().putExtra("type", 0).putExtra("categoryId", categoryId).putExtra("name", "时政要闻").putExtra("img", "");
        return Robolectric.buildActivity(InfoActivity.class, i).setup().get();
    }

    @Test
    public void listsTheColumnsArticlesAndOpensOne() {
        InfoActivity a = open(11);
        // getCount includes header or footer views, so a count of 2 holds the single article row
        // that rows() returns.
        waitFor(() -> list(a, R.id.sec_lv).getCount() == 2);
        assertEquals("时政要闻", text(a, R.id.sec_title));
        assertEquals("[全面从严治党新要求]", rows(list(a, R.id.sec_lv), R.id.article_name).toString());
        list(a, R.id.sec_lv).performItemClick(null, 1, 1);
        assertEquals("ArticleDetailActivity 1", next(a, "articleId"));
    }

    @Test
    public void anEmptyColumnShowsThePlaceholder() {
        // Category 99 has no articles, so the page shows the rl_comment placeholder instead.
        InfoActivity a = open(99);
        waitFor(() -> a.findViewById(R.id.rl_comment).getVisibility() == View.VISIBLE);
    }

    /** 复用的行换成没有图的文章时，不再显示上一篇的图 */
    @Test
    public void aRecycledRowShowsNoPictureForAnArticleWithoutOne() {
        InfoActivity a = open(11);
        ListView lv = list(a, R.id.sec_lv);
        waitFor(() -> lv.getCount() == 2);
        // The row's image loads asynchronously, hence the wait for a drawable before reusing the
        // row.
        View row = lv.getAdapter().getView(1, null, lv);
        ImageView iv = (ImageView) row.findViewById(R.id.article_iv);
        waitFor(() -> iv.getDrawable() != null);
        // Gson's lenient parsing accepts the unquoted keys and single quotes; the bean holds one
        // article with a title and no picture.
        InfoBean other = new Gson().fromJson("{data:{articleList:[{title:'无图'}]}}", InfoBean.class);
        // Passing the old row as convertView makes the new adapter bind into the view that still
        // shows the previous picture.
        new InfoAdapter(a, other, R.layout.item_article_rv, "").getView(0, row, lv);
        assertNull(iv.getDrawable());
    }
}
