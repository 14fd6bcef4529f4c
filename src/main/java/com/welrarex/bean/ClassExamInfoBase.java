/*
 * Describes one test paper as a chain of nested classes. TestPaperBean holds the paper's id, name,
 * time limit and total score, and leads through QuestionAboutBean and QuestionsBean to the list of
 * ClazzExamss questions. No field is initialized, so any link in the chain is null unless filled,
 * and readers must check each level.
 */
package com.welrarex.bean;

import java.util.List;

/**
 * <p>Title:ClassExamInfoBase </p>
 * <p>Description:试卷信息(练习、考试) </p>
 */
public class ClassExamInfoBase {

    private TestPaperBean testPaper;

    public TestPaperBean getTestPaper() {
        return testPaper;
    }

    /** 试卷 */
    public class TestPaperBean {

        private int id;
        private String name;
        /** 限时(秒) */
        private int limited_time;
        private int total_score;
        private QuestionAboutBean questionAbout;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getLimited_time() {
            return limited_time;
        }

        public int getTotal_score() {
            return total_score;
        }

        public QuestionAboutBean getQuestionAbout() {
            return questionAbout;
        }
    }

    public class QuestionAboutBean {

        private QuestionsBean questions;

        public QuestionsBean getQuestions() {
            return questions;
        }
    }

    public class QuestionsBean {

        private List<ClazzExamss> question;

        public List<ClazzExamss> getQuestion() {
            return question;
        }
    }
}
