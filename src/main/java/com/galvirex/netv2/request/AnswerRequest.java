/*
 * Builds the parameter map for an answer request. The base entries come from super.getMap(), then
 * up to three numeric IDs are added, and the map is passed through mapAdd_x_signature, whose
 * result is returned.
 */
package com.galvirex.netv2.request;

import java.util.Map;

public class AnswerRequest extends UserRequest {
    private int answer_id;//问题集标识ID
    private int pro_id;//接私活标识ID
    private int question_id;//问题标识ID

    @Override
    public Map<String, String> getMap() {
        super.getMap();
        // IDs of zero or below count as unset and their keys are left out, so the default pro_id
        // of 0 sends no pro_id key.
        if (pro_id>0) {
            map.put("pro_id", String.valueOf(pro_id));
        }
        if (question_id>0) {
            map.put("question_id", String.valueOf(question_id));
        }
        if (answer_id>0) {
            map.put("answer_id",String.valueOf(answer_id));
        }
        return mapAdd_x_signature(map);
    }

    public int getAnswer_id() {
        return answer_id;
    }

    public int getPro_id() {
        return pro_id;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setAnswer_id(int answer_id) {
        this.answer_id = answer_id;
    }

    public void setPro_id(int pro_id) {
        this.pro_id = pro_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }
}
