/*
 * Holds one page of consult search results, with the result list and the page and total counts
 * kept as strings. Inner classes describe each result (SearchConsultInfo) and the records nested
 * inside it: certificate tags, a location, sale entries, a work-time split, works, the last order
 * and viewer avatars. Every class here is a plain field holder. Setters store exactly what they
 * are given, and most getters turn a missing value into a usable default. Null strings read back
 * as "" and null lists as a new empty ArrayList, so callers rarely need null checks. The nested
 * object getters and a few others are the exceptions, and they return the raw field.
 */
package com.galvirex.modelv2;

import java.util.ArrayList;
import java.util.List;

/**
 * The nested classes are inner (non-static) classes of this type, so creating one from outside
 * needs an enclosing instance, as in bean.new SearchConsultInfo(). That enclosing instance can be
 * any bean, not necessarily the one whose list later holds the result.
 */
public class SearchConsultBean {
    /**
     * Can be null until setList is called; getList hides that from readers.
     */
    private List<SearchConsultInfo> list;
    /**
     * Kept as text rather than a number; when unset it reads back as "" through getPages, not as
     * "0".
     */
    private String pages;
    private String total;

    public List<SearchConsultInfo> getList() {
        // The empty ArrayList is created on each call and never assigned to the field. Adding to
        // it while the field is null is therefore lost. For example, on a fresh bean,
        // getList().add(info) followed by getList().size() still gives 0, so populate results
        // through setList instead.
        return list == null ? new ArrayList<SearchConsultInfo>() : list;
    }

    public String getPages() {
        // Callers that parse this get "" for a missing value, and Integer.parseInt("") throws
        // NumberFormatException, so check isEmpty() before parsing.
        return pages == null ? "" : pages;
    }

    public String getTotal() {
        // Same rule as getPages: null becomes "", and any numeric parsing must handle the empty
        // case.
        return total == null ? "" : total;
    }

    public void setList(List<SearchConsultInfo> list) {
        // Stores the caller's list reference, not a copy, so later changes to that list are
        // visible here. Passing null is allowed and reads back as an empty list.
        this.list = list;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Certificate tag entry inside SearchConsultInfo.certTags. Each getter here maps a null field
     * to "", so a tag with no data set reads as five empty strings.
     */
    public class CertTags {
        private String cert_no;
        private String ert_id;
        private String tag_name;
        private String tag_name_tip;
        private String uid;

        public String getCert_no() {
            return cert_no == null ? "" : cert_no;
        }

        public String getErt_id() {
            return ert_id == null ? "" : ert_id;
        }

        public String getTag_name() {
            return tag_name == null ? "" : tag_name;
        }

        public String getTag_name_tip() {
            return tag_name_tip == null ? "" : tag_name_tip;
        }

        public String getUid() {
            return uid == null ? "" : uid;
        }

        public void setCert_no(String cert_no) {
            // Setters in these holders only assign the field; they accept null and do not trim or
            // validate.
            this.cert_no = cert_no;
        }

        public void setErt_id(String ert_id) {
            this.ert_id = ert_id;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public void setTag_name_tip(String tag_name_tip) {
            this.tag_name_tip = tag_name_tip;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Coordinates are primitive doubles, so an unset Location reads 0.0 for both values. That
     * cannot be told apart from a real point at 0,0.
     */
    public class Location {
        private double lat;
        private double lon;

        public double getLat() {
            // No null handling is needed here because the field is primitive; the default is 0.0.
            return lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }
    }

    /**
     * Element type of SearchConsultInfo.sale_list, with two category strings and a title. A null
     * field reads back as "".
     */
    public class Data {
        private String cate_id_one;
        private String cate_id_two;
        private String title;

        public String getCate_id_one() {
            return cate_id_one == null ? "" : cate_id_one;
        }

        public String getCate_id_two() {
            return cate_id_two == null ? "" : cate_id_two;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setCate_id_one(String cate_id_one) {
            this.cate_id_one = cate_id_one;
        }

        public void setCate_id_two(String cate_id_two) {
            this.cate_id_two = cate_id_two;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Two string arrays, one for weekend and one for workday. Unlike the other holders, neither
     * getter replaces null, so either array can come back null.
     */
    public class WorkTimeOp {
        private String[] weekend;
        private String[] workday;

        public String[] getWeekend() {
            // Returns the stored array itself. Writing into it changes this object's state, and
            // the result is null if setWeekend was never called or was given null.
            return weekend;
        }

        public String[] getWorkday() {
            return workday;
        }

        public void setWeekend(String[] weekend) {
            // Keeps the caller's array reference; later edits to that array show up through
            // getWeekend.
            this.weekend = weekend;
        }

        public void setWorkday(String[] workday) {
            // Same as setWeekend: the array is stored by reference and null is accepted.
            this.workday = workday;
        }
    }

    /**
     * One work entry in SearchConsultInfo.works. Every field, including counts, flags and times,
     * is a String, and every getter maps null to "". Numeric or boolean use therefore needs the
     * caller's own parsing and an empty-string check.
     */
    public class Works {
        private String browse;
        private String category_op;
        private String craw_at;
        private String create_time;
        private String description;
        private String edit_ti;
        private String hit;
        private String image_list;
        private String industry_id;
        private String is_craw;
        private String is_download;
        private String is_html;
        private String name;
        private String plus_co;
        private String rank;
        private String uid;
        private String update_time;
        private String url;
        private String wid;
        private String works_quality;

        public String getBrowse() {
            return browse == null ? "" : browse;
        }

        public String getCategory_op() {
            return category_op == null ? "" : category_op;
        }

        public String getCraw_at() {
            return craw_at == null ? "" : craw_at;
        }

        public String getCreate_time() {
            return create_time == null ? "" : create_time;
        }

        public String getDescription() {
            return description == null ? "" : description;
        }

        public String getEdit_ti() {
            return edit_ti == null ? "" : edit_ti;
        }

        public String getHit() {
            return hit == null ? "" : hit;
        }

        public String getImage_list() {
            // A single String, not a list; any splitting into separate images is left to the
            // caller.
            return image_list == null ? "" : image_list;
        }

        public String getIndustry_id() {
            return industry_id == null ? "" : industry_id;
        }

        public String getIs_craw() {
            // Flags such as this one, is_download and is_html come back as raw text, or "" when
            // absent, with no conversion to boolean here.
            return is_craw == null ? "" : is_craw;
        }

        public String getIs_download() {
            return is_download == null ? "" : is_download;
        }

        public String getIs_html() {
            return is_html == null ? "" : is_html;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getPlus_co() {
            return plus_co == null ? "" : plus_co;
        }

        public String getRank() {
            return rank == null ? "" : rank;
        }

        public String getUid() {
            return uid == null ? "" : uid;
        }

        public String getUpdate_time() {
            return update_time == null ? "" : update_time;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }

        public String getWid() {
            return wid == null ? "" : wid;
        }

        public String getWorks_quality() {
            return works_quality == null ? "" : works_quality;
        }

        public void setBrowse(String browse) {
            this.browse = browse;
        }

        public void setCategory_op(String category_op) {
            this.category_op = category_op;
        }

        public void setCraw_at(String craw_at) {
            this.craw_at = craw_at;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setEdit_ti(String edit_ti) {
            this.edit_ti = edit_ti;
        }

        public void setHit(String hit) {
            this.hit = hit;
        }

        public void setImage_list(String image_list) {
            this.image_list = image_list;
        }

        public void setIndustry_id(String industry_id) {
            this.industry_id = industry_id;
        }

        public void setIs_craw(String is_craw) {
            this.is_craw = is_craw;
        }

        public void setIs_download(String is_download) {
            this.is_download = is_download;
        }

        public void setIs_html(String is_html) {
            this.is_html = is_html;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlus_co(String plus_co) {
            this.plus_co = plus_co;
        }

        public void setRank(String rank) {
            this.rank = rank;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWid(String wid) {
            this.wid = wid;
        }

        public void setWorks_quality(String works_quality) {
            this.works_quality = works_quality;
        }
    }

    /**
     * Last-order summary attached to a result through zx_last_order. It mixes String fields, which
     * read null as "", with the primitive exist, which defaults to 0.
     */
    public class zxLastOrder {
        private String avatar;
        /**
         * Declared public while the other fields are private, so code can assign it directly
         * without setBuy_uid. Reads through getBuy_uid still turn null into "".
         */
        public String buy_uid;
        /**
         * Primitive int, so an object that was never set reads 0 rather than null.
         */
        private int exist;
        private String nickname;
        private String status;

        public String getAvatar() {
            return avatar == null ? "" : avatar;
        }

        public String getBuy_uid() {
            return buy_uid == null ? "" : buy_uid;
        }

        public int getExist() {
            return exist;
        }

        public String getNickname() {
            return nickname == null ? "" : nickname;
        }

        public String getStatus() {
            return status == null ? "" : status;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBuy_uid(String buy_uid) {
            this.buy_uid = buy_uid;
        }

        public void setExist(int exist) {
            this.exist = exist;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * Element type of SearchConsultInfo.zx_view_info; holds only an avatar string that reads as ""
     * when null.
     */
    public class zxViewInfo {
        private String avatar;

        public String getAvatar() {
            return avatar == null ? "" : avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * One search result, and the element type of the outer list. Its five list getters return a
     * new empty ArrayList when the field is null. Its string getters return "" when null, except
     * getPreview_url. Location, WorkTimeOp and zxLastOrder are returned exactly as stored and may
     * be null.
     */
    public class SearchConsultInfo {
        /**
         * Nullable list of tags; getCertTags substitutes an empty list, but the substitute is not
         * stored.
         */
        private List<CertTags> certTags;
        private String city_name;
        private String city_op;
        private String city_op_id;
        private String city_op_name;
        private String company;
        private String developerHomePageURL;
        private String direction_name;
        private String direction_op;
        private String display_type;
        private String doing_hire_num;
        private String doing_job_num;
        private String doing_project_num;
        private String freework_level;
        private String full_time_status;
        private String hire_statu;
        private String hire_status_name;
        private String home_page_type;
        private String icon_url;
        private String in_black_list;
        private String industry_description;
        private String industry_id;
        /**
         * Elements are untyped Object, so callers must cast each entry themselves; nothing here
         * checks what the list contains.
         */
        private List<Object> industry_list;
        private String industry_name;
        private String introduction;
        private String is_new_developer;
        private String is_vip;
        private String lineStatus;
        /**
         * Nested object that stays null unless setLocation is called; getLocation does not
         * substitute a default.
         */
        private Location location;
        private String logintime;
        private String nickname;
        private String occupation_name;
        private String occupation_op;
        private String on_hire;
        private String on_job;
        private String on_project;
        private String ping_status;
        private String ping_time;
        private String ping_time_name;
        private String ppoint_weight;
        private String preview_url;
        private String rating_count;
        private String realname_re;
        private String resume;
        /**
         * Entries are Data objects; read through getSale_list for a non-null list.
         */
        private List<Data> sale_list;
        private String seo_type;
        private String seo_uri;
        private String skill_description;
        private String title;
        private String uid;
        private String vip_end_date;
        private String vip_end_time;
        private String vip_name;
        private String vip_status;
        private String vip_type_id;
        private String work_area;
        private String work_description;
        private String work_price;
        private String work_remote;
        private String work_status;
        private String work_time;
        private String work_time_display;
        /**
         * May be null. Even when set, its two arrays may each be null, so both levels need
         * checking.
         */
        private WorkTimeOp work_time_op;
        private String work_year_name;
        private String work_year_op;
        /**
         * Kept separately from worksNum; no code here keeps the list size and that count in step.
         */
        private List<Works> works;
        private String worksNum;
        /**
         * May be null; getZx_last_order returns it as is.
         */
        private zxLastOrder zx_last_order;
        private String zx_price_min;
        private String zx_rating;
        private String zx_sale_img;
        private String zx_total_num;
        /**
         * Nullable list of viewer entries; zx_view_num is a separate string and is not derived
         * from this list's size.
         */
        private List<zxViewInfo> zx_view_info;
        private String zx_view_num;

        public List<zxViewInfo> getZx_view_info() {
            // As with the outer getList, the returned empty list is a throwaway when the field is
            // null. Appending to it does not attach viewers to this result; use setZx_view_info.
            return zx_view_info == null ? new ArrayList<zxViewInfo>() : zx_view_info;
        }

        public List<Works> getWorks() {
            // A fresh empty list is returned when works is null; getWorks().size() is then 0 even
            // if worksNum is non-empty, since the two are set independently.
            return works == null ? new ArrayList<Works>() : works;
        }

        public List<Data> getSale_list() {
            return sale_list == null ? new ArrayList<Data>() : sale_list;
        }

        public List<Object> getIndustry_list() {
            // Null-safe for iteration, but each element is still an Object of unknown type.
            return industry_list == null ? new ArrayList<Object>() : industry_list;
        }

        public List<CertTags> getCertTags() {
            return certTags == null ? new ArrayList<CertTags>() : certTags;
        }

        public String getCity_name() {
            return city_name == null ? "" : city_name;
        }

        public String getCity_op() {
            return city_op == null ? "" : city_op;
        }

        public String getCity_op_id() {
            return city_op_id == null ? "" : city_op_id;
        }

        public String getCity_op_name() {
            return city_op_name == null ? "" : city_op_name;
        }

        public String getCompany() {
            return company == null ? "" : company;
        }

        public String getDeveloperHomePageURL() {
            return developerHomePageURL == null ? "" : developerHomePageURL;
        }

        public String getDirection_name() {
            return direction_name == null ? "" : direction_name;
        }

        public String getDirection_op() {
            return direction_op == null ? "" : direction_op;
        }

        public String getDisplay_type() {
            return display_type == null ? "" : display_type;
        }

        public String getDoing_hire_num() {
            return doing_hire_num == null ? "" : doing_hire_num;
        }

        public String getDoing_job_num() {
            return doing_job_num == null ? "" : doing_job_num;
        }

        public String getDoing_project_num() {
            return doing_project_num == null ? "" : doing_project_num;
        }

        public String getFreework_level() {
            return freework_level == null ? "" : freework_level;
        }

        public String getFull_time_status() {
            return full_time_status == null ? "" : full_time_status;
        }

        public String getHire_statu() {
            return hire_statu == null ? "" : hire_statu;
        }

        public String getHire_status_name() {
            return hire_status_name == null ? "" : hire_status_name;
        }

        public String getHome_page_type() {
            return home_page_type == null ? "" : home_page_type;
        }

        public String getIcon_url() {
            return icon_url == null ? "" : icon_url;
        }

        public String getIn_black_list() {
            return in_black_list == null ? "" : in_black_list;
        }

        public String getIndustry_description() {
            return industry_description == null ? "" : industry_description;
        }

        public String getIndustry_id() {
            return industry_id == null ? "" : industry_id;
        }

        public String getIndustry_name() {
            return industry_name == null ? "" : industry_name;
        }

        public String getIntroduction() {
            return introduction == null ? "" : introduction;
        }

        public String getIs_new_developer() {
            return is_new_developer == null ? "" : is_new_developer;
        }

        public String getIs_vip() {
            return is_vip == null ? "" : is_vip;
        }

        public String getLineStatus() {
            return lineStatus == null ? "" : lineStatus;
        }

        public Location getLocation() {
            // Returns the raw field. getLocation().getLat() on a result without a location throws
            // NullPointerException, so check for null first.
            return location;
        }

        public String getLogintime() {
            return logintime == null ? "" : logintime;
        }

        public String getNickname() {
            return nickname == null ? "" : nickname;
        }

        public String getOccupation_name() {
            return occupation_name == null ? "" : occupation_name;
        }

        public String getOccupation_op() {
            return occupation_op == null ? "" : occupation_op;
        }

        public String getOn_hire() {
            return on_hire == null ? "" : on_hire;
        }

        public String getOn_job() {
            return on_job == null ? "" : on_job;
        }

        public String getOn_project() {
            return on_project == null ? "" : on_project;
        }

        public String getPing_status() {
            return ping_status == null ? "" : ping_status;
        }

        public String getPing_time() {
            return ping_time == null ? "" : ping_time;
        }

        public String getPing_time_name() {
            return ping_time_name == null ? "" : ping_time_name;
        }

        public String getPpoint_weight() {
            return ppoint_weight == null ? "" : ppoint_weight;
        }

        public String getPreview_url() {
            // Unlike the neighbouring string getters, this one returns null when unset instead of
            // "", so string operations on the result need a null check.
            return preview_url;
        }

        public String getRating_count() {
            return rating_count == null ? "" : rating_count;
        }

        public String getRealname_re() {
            return realname_re == null ? "" : realname_re;
        }

        public String getResume() {
            return resume == null ? "" : resume;
        }

        public String getSeo_type() {
            return seo_type == null ? "" : seo_type;
        }

        public String getSeo_uri() {
            return seo_uri == null ? "" : seo_uri;
        }

        public String getSkill_description() {
            return skill_description == null ? "" : skill_description;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getUid() {
            return uid == null ? "" : uid;
        }

        public String getVip_end_date() {
            return vip_end_date == null ? "" : vip_end_date;
        }

        public String getVip_end_time() {
            return vip_end_time == null ? "" : vip_end_time;
        }

        public String getVip_name() {
            return vip_name == null ? "" : vip_name;
        }

        public String getVip_status() {
            return vip_status == null ? "" : vip_status;
        }

        public String getVip_type_id() {
            return vip_type_id == null ? "" : vip_type_id;
        }

        public String getWork_area() {
            return work_area == null ? "" : work_area;
        }

        public String getWork_description() {
            return work_description == null ? "" : work_description;
        }

        public String getWork_price() {
            return work_price == null ? "" : work_price;
        }

        public String getWork_remote() {
            return work_remote == null ? "" : work_remote;
        }

        public String getWork_status() {
            return work_status == null ? "" : work_status;
        }

        public String getWork_time() {
            return work_time == null ? "" : work_time;
        }

        public String getWork_time_display() {
            return work_time_display == null ? "" : work_time_display;
        }

        public WorkTimeOp getWork_time_op() {
            // Raw field, possibly null; if present, its weekend and workday arrays can also be
            // null.
            return work_time_op;
        }

        public String getWork_year_name() {
            return work_year_name == null ? "" : work_year_name;
        }

        public String getWork_year_op() {
            return work_year_op == null ? "" : work_year_op;
        }

        public String getWorksNum() {
            // Text count as stored; it reads "" when missing, and works is a separate list with
            // its own length.
            return worksNum == null ? "" : worksNum;
        }

        public zxLastOrder getZx_last_order() {
            // Returns null when no last order was set; callers reading
            // getZx_last_order().getBuy_uid() must check for null first.
            return zx_last_order;
        }

        public String getZx_price_min() {
            return zx_price_min == null ? "" : zx_price_min;
        }

        public String getZx_rating() {
            return zx_rating == null ? "" : zx_rating;
        }

        public String getZx_sale_img() {
            return zx_sale_img == null ? "" : zx_sale_img;
        }

        public String getZx_total_num() {
            // Returned as text and "" when absent; parse with an empty check like the other
            // numeric-looking strings.
            return zx_total_num == null ? "" : zx_total_num;
        }

        public String getZx_view_num() {
            return zx_view_num == null ? "" : zx_view_num;
        }

        public void setCertTags(List<CertTags> certTags) {
            // Stores the list reference; tags added to the caller's list afterwards appear here
            // too.
            this.certTags = certTags;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setCity_op(String city_op) {
            this.city_op = city_op;
        }

        public void setCity_op_id(String city_op_id) {
            this.city_op_id = city_op_id;
        }

        public void setCity_op_name(String city_op_name) {
            this.city_op_name = city_op_name;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setDeveloperHomePageURL(String developerHomePageURL) {
            this.developerHomePageURL = developerHomePageURL;
        }

        public void setDirection_name(String direction_name) {
            this.direction_name = direction_name;
        }

        public void setDirection_op(String direction_op) {
            this.direction_op = direction_op;
        }

        public void setDisplay_type(String display_type) {
            this.display_type = display_type;
        }

        public void setDoing_hire_num(String doing_hire_num) {
            this.doing_hire_num = doing_hire_num;
        }

        public void setDoing_job_num(String doing_job_num) {
            this.doing_job_num = doing_job_num;
        }

        public void setDoing_project_num(String doing_project_num) {
            this.doing_project_num = doing_project_num;
        }

        public void setFreework_level(String freework_level) {
            this.freework_level = freework_level;
        }

        public void setFull_time_status(String full_time_status) {
            this.full_time_status = full_time_status;
        }

        public void setHire_statu(String hire_statu) {
            this.hire_statu = hire_statu;
        }

        public void setHire_status_name(String hire_status_name) {
            this.hire_status_name = hire_status_name;
        }

        public void setHome_page_type(String home_page_type) {
            this.home_page_type = home_page_type;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public void setIn_black_list(String in_black_list) {
            this.in_black_list = in_black_list;
        }

        public void setIndustry_description(String industry_description) {
            this.industry_description = industry_description;
        }

        public void setIndustry_id(String industry_id) {
            this.industry_id = industry_id;
        }

        public void setIndustry_list(List<Object> industry_list) {
            // Reference is stored as given; later changes by the caller are visible through
            // getIndustry_list.
            this.industry_list = industry_list;
        }

        public void setIndustry_name(String industry_name) {
            this.industry_name = industry_name;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setIs_new_developer(String is_new_developer) {
            this.is_new_developer = is_new_developer;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public void setLineStatus(String lineStatus) {
            this.lineStatus = lineStatus;
        }

        public void setLocation(Location location) {
            // The Location is stored by reference, so edits made through the caller's object
            // change this result's coordinates.
            this.location = location;
        }

        public void setLogintime(String logintime) {
            this.logintime = logintime;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOccupation_name(String occupation_name) {
            this.occupation_name = occupation_name;
        }

        public void setOccupation_op(String occupation_op) {
            this.occupation_op = occupation_op;
        }

        public void setOn_hire(String on_hire) {
            this.on_hire = on_hire;
        }

        public void setOn_job(String on_job) {
            this.on_job = on_job;
        }

        public void setOn_project(String on_project) {
            this.on_project = on_project;
        }

        public void setPing_status(String ping_status) {
            this.ping_status = ping_status;
        }

        public void setPing_time(String ping_time) {
            this.ping_time = ping_time;
        }

        public void setPing_time_name(String ping_time_name) {
            this.ping_time_name = ping_time_name;
        }

        public void setPpoint_weight(String ppoint_weight) {
            this.ppoint_weight = ppoint_weight;
        }

        public void setPreview_url(String preview_url) {
            // Stores null as given, and getPreview_url will then return null rather than "".
            this.preview_url = preview_url;
        }

        public void setRating_count(String rating_count) {
            this.rating_count = rating_count;
        }

        public void setRealname_re(String realname_re) {
            this.realname_re = realname_re;
        }

        public void setResume(String resume) {
            this.resume = resume;
        }

        public void setSale_list(List<Data> sale_list) {
            // The list is shared with the caller, not copied; null is accepted and reads back as
            // an empty list.
            this.sale_list = sale_list;
        }

        public void setSeo_type(String seo_type) {
            this.seo_type = seo_type;
        }

        public void setSeo_uri(String seo_uri) {
            this.seo_uri = seo_uri;
        }

        public void setSkill_description(String skill_description) {
            this.skill_description = skill_description;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setVip_end_date(String vip_end_date) {
            this.vip_end_date = vip_end_date;
        }

        public void setVip_end_time(String vip_end_time) {
            this.vip_end_time = vip_end_time;
        }

        public void setVip_name(String vip_name) {
            this.vip_name = vip_name;
        }

        public void setVip_status(String vip_status) {
            this.vip_status = vip_status;
        }

        public void setVip_type_id(String vip_type_id) {
            this.vip_type_id = vip_type_id;
        }

        public void setWork_area(String work_area) {
            this.work_area = work_area;
        }

        public void setWork_description(String work_description) {
            this.work_description = work_description;
        }

        public void setWork_price(String work_price) {
            this.work_price = work_price;
        }

        public void setWork_remote(String work_remote) {
            this.work_remote = work_remote;
        }

        public void setWork_status(String work_status) {
            this.work_status = work_status;
        }

        public void setWork_time(String work_time) {
            this.work_time = work_time;
        }

        public void setWork_time_display(String work_time_display) {
            this.work_time_display = work_time_display;
        }

        public void setWork_time_op(WorkTimeOp work_time_op) {
            // Stores the object by reference; null leaves getWork_time_op returning null.
            this.work_time_op = work_time_op;
        }

        public void setWork_year_name(String work_year_name) {
            this.work_year_name = work_year_name;
        }

        public void setWork_year_op(String work_year_op) {
            this.work_year_op = work_year_op;
        }

        public void setWorks(List<Works> works) {
            // Shares the caller's list. Setting this does not update worksNum, which must be set
            // on its own if the two should agree.
            this.works = works;
        }

        public void setWorksNum(String worksNum) {
            this.worksNum = worksNum;
        }

        public void setZx_last_order(zxLastOrder zx_last_order) {
            // Accepts null, in which case getZx_last_order also returns null.
            this.zx_last_order = zx_last_order;
        }

        public void setZx_price_min(String zx_price_min) {
            this.zx_price_min = zx_price_min;
        }

        public void setZx_rating(String zx_rating) {
            this.zx_rating = zx_rating;
        }

        public void setZx_sale_img(String zx_sale_img) {
            this.zx_sale_img = zx_sale_img;
        }

        public void setZx_total_num(String zx_total_num) {
            this.zx_total_num = zx_total_num;
        }

        public void setZx_view_info(List<zxViewInfo> zx_view_info) {
            // Shares the caller's list. Setting it does not change zx_view_num, which stays
            // whatever setZx_view_num last stored.
            this.zx_view_info = zx_view_info;
        }

        public void setZx_view_num(String zx_view_num) {
            this.zx_view_num = zx_view_num;
        }
    }
}
