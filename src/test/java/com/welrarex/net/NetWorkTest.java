/*
 * Calls NetWork directly and checks the results against the backend's seed data: arena lists,
 * details, tests, submission ranking, banners, exam info by type, question collect toasts and
 * deleting collected articles. get() registers a listener that stores the result in an
 * AtomicReference, makes the call, then polls until a result arrives. Each helper pairs one
 * request with its listener setter this way.
 */
package com.welrarex.net;

import com.welrarex.AppTest;
import com.welrarex.bean.BannerBean;
import com.welrarex.bean.BannerImages;
import com.welrarex.bean.BaseResultBean;
import com.welrarex.bean.ClassExamInfoBase;
import com.welrarex.bean.ClazzExamss;
import com.welrarex.bean.LeiTaiDetail;
import com.welrarex.bean.LeiTaiList;
import com.welrarex.bean.LeiTaiRanking;
import com.welrarex.bean.LeiTaiTest;
import com.welrarex.bean.SubmitGoneLeiResult;
import com.welrarex.inteface.QuestionCollectionListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** NetWork's purposes that no screen calls, through the real NetWork against the backend stand-in's seed. */
public class NetWorkTest extends AppTest {

    @Test
    public void arenaListDetailAndTest() {
        List<LeiTaiList> list = get(n -> n.getLeiTaiList(1), (n, r) -> n.setLeiTaiListListener(r::set));
        assertEquals(2, list.size());
        assertEquals("党章知识擂台", list.get(0).getName());
        assertEquals("公共管理擂台", list.get(1).getName());
        assertEquals("进行中", list.get(1).getStatus());

        LeiTaiDetail d = get(n -> n.getLeiTaiDetail(1, 2), (n, r) -> n.setLeiTaiDetailListener(r::set));
        assertEquals("公共管理擂台", d.getName());
        assertEquals("公共管理知识竞赛", d.getIntro());
        assertEquals(300, d.getLimited_time());
        assertEquals(3, d.getQuestion_num());
        assertEquals(0, d.getTimes());

        LeiTaiTest t = get(n -> n.buildLeiTaiTest(1, 2), (n, r) -> n.setLeiTaiTestListener(r::set));
        assertEquals(300, t.getLimited_time());
        List<String> qs = new ArrayList<>();
        for (ClazzExamss q : t.getQuestion()) {
            qs.add(q.getId() + q.getAnswer());
        }
        // Each question is recorded as its id followed by its answer.
        assertEquals(Arrays.asList("201A", "202B", "203ABD"), qs);
    }

    /** Each student's best try counts; higher score first, on a tie less time first. Seed: 李四 75 in 200 s. */
    @Test
    public void arenaSubmitRanksBestTries() {
        // submit takes student, used seconds, right count and score. 50 ranks behind the seeded
        // 75, so it comes second.
        SubmitGoneLeiResult r = submit(1, 300, 2, 50);
        assertEquals("0", r.getError_code());
        assertEquals(50, r.getTotalScore());
        assertEquals(2, r.getRightCount());
        assertEquals(2, r.getRankNum());
        // Student 1's 100 goes first. Student 3's 75 in 100 s ties the seed's 75 but used less
        // time, so it ranks second.
        assertEquals(1, submit(1, 120, 4, 100).getRankNum());
        assertEquals(2, submit(3, 100, 3, 75).getRankNum());

        LeiTaiRanking rank = get(n -> n.getLeiTaiRanking(2, 1), (n, x) -> n.setLeiTaiRankingListener(x::set));
        List<String> rows = new ArrayList<>();
        for (LeiTaiRanking.RankListEntity e : rank.getRankList()) {
            rows.add(e.getRankNum() + e.getName() + e.getTotalScore() + "/" + e.getUsedTime());
        }
        // Only student 1's best try is listed, so three rows remain.
        assertEquals(Arrays.asList("1张三100/120", "2王五75/100", "3李四75/200"), rows);
        // Two attempts are reported, matching student 1's two submissions.
        assertEquals(2, this.<LeiTaiDetail>get(n -> n.getLeiTaiDetail(1, 1), (n, x) -> n.setLeiTaiDetailListener(x::set)).getTimes());
    }

    @Test
    public void bannerGivesTheType2Banners() {
        BannerImages b = get(NetWork::getBanner, (n, r) -> n.setBannerListener(r::set));
        // Only one banner of type 2 is returned.
        assertEquals(1, b.getBannerImages().size());
        BannerBean.BannerImagesEntity e = b.getBannerImages().get(0);
        assertEquals("生态文明建设", e.getImg_path());
        assertEquals(7, e.getTarget_id());
        assertTrue(e.getImg_url().endsWith("/files/b4.png"));
    }

    /** examType 1: the class's exam; 0: my exam; other: the course's exam (none for course 2). */
    @Test
    public void examInfoOpensThePaperOfItsSource() {
        // Each value is the paper's name, time limit, total score and question count.
        assertEquals("课后练习/300/100/3", paper(2, 1));
        assertEquals("党性修养考试/600/100/4", paper(1, 0));
        assertEquals("党性修养考试/600/100/4", paper(1, 2));
        assertNull(exam(2, 2).getTestPaper());
    }

    @Test
    public void questionCollectToastsEachOutcome() {
        String[] expected = {"收藏成功！", "已经收藏过了", "取消收藏成功！", "尚未收藏"};
        for (int i = 0; i < expected.length; i++) {
            // The count is captured first, so the wait sees a newly shown toast.
            int shown = ShadowToast.shownToastCount();
            if (i < 2) {
                // Collecting twice succeeds and then reports a duplicate; cancelling twice
                // succeeds and then reports nothing collected.
                new NetWork().requestCollectionInternet(1, 1, "101");
            } else {
                new NetWork().cancelCollection(1, "101");
            }
            waitFor(() -> ShadowToast.shownToastCount() > shown);
            assertEquals(expected[i], ShadowToast.getTextOfLatestToast());
        }
    }

    /** type 2: the student's collected articles; an id no longer collected is an error. Seed: 张三 collected article 2. */
    @Test
    public void delCollectionDropsCollectedArticles() {
        assertEquals("0删除成功", delCollection("2"));
        // A second delete of the same id fails with error code 1.
        assertEquals("1没有可删除的收藏", delCollection("2"));
    }

    /**
     * Registers a listener on n that stores the delivered result in r.
     */
    private interface Setter<T> {
        void set(NetWork n, AtomicReference<T> r);
    }

    /**
     * The listener is registered before the call so that a quick reply is not lost; the method
     * only returns once a non-null result has arrived.
     */
    private <T> T get(Consumer<NetWork> call, Setter<T> setter) {
        NetWork n = new NetWork();
        AtomicReference<T> r = new AtomicReference<>();
        setter.set(n, r);
        call.accept(n);
        waitFor(() -> r.get() != null);
        return r.get();
    }

    private SubmitGoneLeiResult submit(int sid, int used, int right, int score) {
        return get(n -> n.submitGongleiAnswers(sid, 1, used, right, score), (n, r) -> n.setGoneleiResultListener(r::set));
    }

    private ClassExamInfoBase exam(int id, int type) {
        return get(n -> n.getExamInfo(id, 1, type), (n, r) -> n.setCourseExamListener(r::set));
    }

    private String paper(int id, int type) {
        ClassExamInfoBase.TestPaperBean p = exam(id, type).getTestPaper();
        return p.getName() + "/" + p.getLimited_time() + "/" + p.getTotal_score() + "/"
                + p.getQuestionAbout().getQuestions().getQuestion().size();
    }

    private String delCollection(String ids) {
        // The error callback does nothing, so a failure leaves the reference empty and get keeps
        // waiting.
        BaseResultBean b = get(n -> n.delCollection(ids, 1, 2), (n, r) -> n.setmQuestionCollectionListener(new QuestionCollectionListener() {
            @Override
            public void getCollectionInfoSuccess(BaseResultBean result) {
                r.set(result);
            }

            @Override
            public void getCollectionInfoError(String msg) {
            }
        }));
        // Joins the error code and message, for example "0" with the success text.
        return b.getError_code() + b.getMsg();
    }
}
