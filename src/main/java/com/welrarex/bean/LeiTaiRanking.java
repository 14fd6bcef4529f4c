package com.welrarex.bean;

import java.util.List;

/**
 * <p>Title:LeiTaiRanking </p>
 * <p>Description:擂台排名 </p>
 */
public class LeiTaiRanking {

    private List<RankListEntity> rankList;

    public List<RankListEntity> getRankList() {
        return rankList;
    }

    public void setRankList(List<RankListEntity> rankList) {
        this.rankList = rankList;
    }

    public class RankListEntity {

        private int rankNum;
        private String name;
        private int totalScore;
        private int usedTime;

        public int getRankNum() {
            return rankNum;
        }

        public void setRankNum(int rankNum) {
            this.rankNum = rankNum;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public int getUsedTime() {
            return usedTime;
        }

        public void setUsedTime(int usedTime) {
            this.usedTime = usedTime;
        }
    }
}
