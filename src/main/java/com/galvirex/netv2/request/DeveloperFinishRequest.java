/*
 * Builds the finish request for a project. After super.getMap() it adds the project ID, the
 * anonymity flag and the list of ratings, with the list serialized by GsonUtils into a single JSON
 * string. It then returns mapAdd_x_signature's result. RatingComment is the element type of that
 * list, and one is filled per rated user through its setters.
 */
package com.galvirex.netv2.request;

import com.fast.library.utils.GsonUtils;

import java.util.List;
import java.util.Map;

public class DeveloperFinishRequest extends UserRequest {
    
    private int pro_id;
    private int is_hide_name;// 是否匿名
    private List<RatingComment> ratings;// 评价详情。不需要评价的项目为空数组。例如[{"to_uid":1175,"rating1":5,"rating2":5,"rating3": 5,"content":"曾经想过放弃"}]
    
    @Override
    public Map<String, String> getMap() {
        super.getMap();
        if (pro_id>0) {
            map.put("pro_id", String.valueOf(pro_id));
        }
        // is_hide_name is always sent, even when 0, unlike pro_id, which is dropped when it is not
        // positive.
        map.put("is_hide_name",String.valueOf( is_hide_name));
        // A null or empty ratings list leaves the ratings key out rather than sending an empty
        // JSON array.
        if (ratings!=null&&ratings.size()>0) {
            map.put("ratings", GsonUtils.toJson(ratings));
        }
        return mapAdd_x_signature(this.map);
    }

    public int getIs_hide_name() {
        return is_hide_name;
    }

    public int getPro_id() {
        return pro_id;
    }

    public List<RatingComment> getRatings() {
        return ratings;
    }

    public void setIs_hide_name(int is_hide_name) {
        this.is_hide_name = is_hide_name;
    }

    public void setPro_id(int pro_id) {
        this.pro_id = pro_id;
    }

    public void setRatings(List<RatingComment> ratings) {
        this.ratings = ratings;
    }

    /**
     * One rating entry: the target user ID, three scores whose notes give a range of 1 to 5, and
     * free text. Nothing here checks that range.
     */
    public static class RatingComment {
        private String to_uid;//接收方用户标识ID
        private int rating1;//需求描述 1-5 表示5星
        private int rating2;// 项目确认 1-5 表示5星
        private int rating3;//技术沟通 1-5 表示5星
        private String content;//写评论

        public String getContent() {
            return content;
        }

        public int getRating1() {
            return rating1;
        }

        public int getRating2() {
            return rating2;
        }

        public int getRating3() {
            return rating3;
        }

        public String getTo_uid() {
            return to_uid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setRating1(int rating1) {
            this.rating1 = rating1;
        }

        public void setRating2(int rating2) {
            this.rating2 = rating2;
        }

        public void setRating3(int rating3) {
            this.rating3 = rating3;
        }

        public void setTo_uid(String to_uid) {
            this.to_uid = to_uid;
        }
    }
}
