/*
 * Carries a set of string values, one per field, between the code that fills it and the code that
 * reads it. Each field has a plain setter and getter with no checks or conversion. Nothing is
 * initialised, so any getter whose setter was never called returns null, and setting a value
 * replaces the previous one.
 */
package com.lorsarel.item;

/**
 * This class does not implement Serializable, unlike the other beans in this package, so writing
 * it with ObjectOutputStream as is throws NotSerializableException.
 */
public class SearchUrlBean {

    /**
     * The id is held as a String, not a number, so identifiers with leading zeros or non-digit
     * characters pass through unchanged.
     */
    private String id;
    private String name; // 中文名称
    private String catdir;
    private String expert; // 专家服务
    private String univRank; // 专业排名
    private String together;
    private String studyGuide; // 练习指导
    private String examGuide;// 考试指导
    private String studyAsk;
    private String service;// 辅导服务
    private String cases;// 结课案例
    private String highScore; // 高分论文

    /**
     * Both accessors store and return the exact reference given, so an empty string and null stay
     * distinct for callers that test either.
     */
    private String school; // 大学统计排名跳转的连接

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCatdir(String catdir) {
        this.catdir = catdir;
    }

    public void setExpert(String expert) {
        this.expert = expert;
    }

    public void setUnivRank(String univRank) {
        this.univRank = univRank;
    }

    public void setTogether(String together) {
        this.together = together;
    }

    public void setStudyGuide(String studyGuide) {
        this.studyGuide = studyGuide;
    }

    public void setExamGuide(String examGuide) {
        this.examGuide = examGuide;
    }

    public void setStudyAsk(String studyAsk) {
        this.studyAsk = studyAsk;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setCases(String cases) {
        this.cases = cases;
    }

    public void setHighScore(String highScore) {
        this.highScore = highScore;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCatdir() {
        return catdir;
    }

    public String getExpert() {
        return expert;
    }

    public String getUnivRank() {
        return univRank;
    }

    public String getTogether() {
        return together;
    }

    public String getStudyGuide() {
        return studyGuide;
    }

    public String getExamGuide() {
        return examGuide;
    }

    public String getStudyAsk() {
        return studyAsk;
    }

    public String getService() {
        return service;
    }

    public String getCases() {
        return cases;
    }

    public String getHighScore() {
        return highScore;
    }


}
