package com.galvirex.netv2.result;

import java.util.List;

/**
 * A question the developer must answer before taking a project (/api/remote/get_project_question)
 * and the attempts left.
 */
public class QuestionResult {
    String id;
    String name;
    int leftNum;
    List<Answer> answerList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLeftNum() {
        return leftNum;
    }

    public List<Answer> getAnswerList() {
        return answerList;
    }

    /**
     * One answer; selected and correct are set once it has been tried.
     */
    public static class Answer {
        String id;
        String name;
        boolean selected;
        boolean correct;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isCorrect() {
            return correct;
        }

        public void setCorrect(boolean correct) {
            this.correct = correct;
        }
    }
}
