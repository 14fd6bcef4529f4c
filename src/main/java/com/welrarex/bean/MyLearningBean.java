/*
 * Holds a course-statistics response: msg and error_code at the top, a data block, and inside it a
 * single MyLearningVOEntity with seven int counters. The nested types are non-static inner
 * classes, so a MyLearningVOEntity can only be created through a DataEntity, which in turn needs a
 * MyLearningBean instance. Every accessor just stores or returns one field, and no counter is
 * derived from another.
 */
package com.welrarex.bean;

/**
 * 我的学习课程统计 JavaBean
 */
public class MyLearningBean {
    private String msg;
    /**
     * Null until setData runs, so reaching the counters through getData().getMyLearningVO() needs
     * a null check at each of the two steps.
     */
    private DataEntity data;
    /**
     * A String, so success checks compare text; the accessors keep the underscore and expose a
     * property named error_code.
     */
    private String error_code;

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntity getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    /**
     * Non-static inner class, created outside this class as bean.new DataEntity() and holding an
     * implicit reference to its MyLearningBean.
     */
    public class DataEntity {
        private MyLearningVOEntity myLearningVO;

        public void setMyLearningVO(MyLearningVOEntity myLearningVO) {
            this.myLearningVO = myLearningVO;
        }

        public MyLearningVOEntity getMyLearningVO() {
            return myLearningVO;
        }

        /**
         * Created as data.new MyLearningVOEntity(); every counter defaults to 0 when never set, so
         * an absent value and a real zero look the same to callers.
         */
        public class MyLearningVOEntity {
            /**
             * electiveCourseRequiredNum is a separate counter from electiveCourseNum and
             * electiveCourseCompleteNum; nothing here ties them together or keeps a complete count
             * at or below its total, so a ratio such as 3 complete out of 5 must be computed by
             * the caller, guarding against a total of 0.
             */
            private int electiveCourseRequiredNum;
            private int requiredCourseNum;
            private int electiveCourseNum;
            private int freeCourseCompleteNum;
            private int electiveCourseCompleteNum;
            private int freeCourseNum;
            private int requiredCourseCompleteNum;

            public void setElectiveCourseRequiredNum(int electiveCourseRequiredNum) {
                this.electiveCourseRequiredNum = electiveCourseRequiredNum;
            }

            public void setRequiredCourseNum(int requiredCourseNum) {
                this.requiredCourseNum = requiredCourseNum;
            }

            public void setElectiveCourseNum(int electiveCourseNum) {
                this.electiveCourseNum = electiveCourseNum;
            }

            public void setFreeCourseCompleteNum(int freeCourseCompleteNum) {
                this.freeCourseCompleteNum = freeCourseCompleteNum;
            }

            public void setElectiveCourseCompleteNum(int electiveCourseCompleteNum) {
                this.electiveCourseCompleteNum = electiveCourseCompleteNum;
            }

            public void setFreeCourseNum(int freeCourseNum) {
                this.freeCourseNum = freeCourseNum;
            }

            public void setRequiredCourseCompleteNum(int requiredCourseCompleteNum) {
                this.requiredCourseCompleteNum = requiredCourseCompleteNum;
            }

            public int getElectiveCourseRequiredNum() {
                return electiveCourseRequiredNum;
            }

            public int getRequiredCourseNum() {
                return requiredCourseNum;
            }

            public int getElectiveCourseNum() {
                return electiveCourseNum;
            }

            public int getFreeCourseCompleteNum() {
                return freeCourseCompleteNum;
            }

            public int getElectiveCourseCompleteNum() {
                return electiveCourseCompleteNum;
            }

            public int getFreeCourseNum() {
                return freeCourseNum;
            }

            public int getRequiredCourseCompleteNum() {
                return requiredCourseCompleteNum;
            }
        }
    }
}
