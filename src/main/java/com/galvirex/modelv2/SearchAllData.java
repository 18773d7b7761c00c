/*
 * Holds the combined result of one search as four separate sections: developers, recruits, service
 * providers and topics. Each section is a page header (total and pages, plus page in all but the
 * developer section) over a list of item objects, which nest further types of their own. The
 * classes carry no logic. Every field is public and every accessor only reads or assigns that same
 * field, so a value set through the field is seen through its getter and the reverse. Nothing is
 * initialised beyond Java defaults, so each reference, lists included, starts null and each
 * primitive boolean starts false until something assigns it.
 */
package com.galvirex.modelv2;

import java.util.List;

/**
 * Top-level container with no constructor of its own, so only the implicit no-argument one exists
 * and an instance is filled field by field after creation. The four section fields are unrelated,
 * and any of them may be null independently of the others, so a reader checks each section before
 * walking into it.
 */
public class SearchAllData {

    /**
     * Developer section; unlike the recruit, provider and topic sections its header has no page
     * field, so a caller that needs the current page for these results has to track it outside
     * this object.
     */
    public DevelopersBean developers;
    /**
     * Recruit section; its items are RecruitsBean.ListBeanX, a type unrelated to the developer and
     * topic item classes even where field names overlap.
     */
    public RecruitsBean recruits;
    /**
     * Provider section; its item list is reached through getProviders rather than a getList
     * method, unlike the other three sections.
     */
    public ServiceProvidersBean serviceProviders;
    /**
     * Topic section; its items are TopicsBean.ListBeanXX, each carrying its own OwnerInfoBeanXX.
     */
    public TopicsBean topics;

    /**
     * Returns the stored reference itself with no null check, so a chain such as
     * getDevelopers().getList() throws a NullPointerException when this section was never
     * assigned.
     */
    public DevelopersBean getDevelopers() {
        return developers;
    }

    public RecruitsBean getRecruits() {
        return recruits;
    }

    public ServiceProvidersBean getServiceProviders() {
        return serviceProviders;
    }

    public TopicsBean getTopics() {
        return topics;
    }

    /**
     * Replaces the whole section in one step; passing null clears it, and this container keeps no
     * reference to the previous section object.
     */
    public void setDevelopers(DevelopersBean developers) {
        this.developers = developers;
    }

    public void setRecruits(RecruitsBean recruits) {
        this.recruits = recruits;
    }

    public void setServiceProviders(ServiceProvidersBean serviceProviders) {
        this.serviceProviders = serviceProviders;
    }

    public void setTopics(TopicsBean topics) {
        this.topics = topics;
    }

    /**
     * Page header for the developer results. total and pages are kept as text and never parsed or
     * cross-checked here, so pages may be any string and list may hold any number of items
     * regardless of total.
     */
    public static class DevelopersBean {

        /**
         * Held as a String, so counts need parsing before numeric comparison: compared as text,
         * "10".compareTo("9") is negative, which would place 10 before 9.
         */
        public String total;
        public String pages;
        /**
         * Item list for this section, null until setList runs or the field is assigned directly;
         * an empty list and a null list are distinct states that this class does not merge.
         */
        public List<ListBean> list;

        public String getTotal() {
            return total;
        }

        public String getPages() {
            return pages;
        }

        /**
         * Hands out the held list itself, so adding or removing elements through the result edits
         * this section directly; iterate only after a null check.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setPages(String pages) {
            this.pages = pages;
        }

        /**
         * Stores the caller's list without copying, so later changes the caller makes to that list
         * stay visible through this object.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One developer entry. Apart from the primitive is_vip, every scalar field is a String, so
         * prices, years, weights and flags arrive as text and are only interpreted by code outside
         * this class. Three lists hang off the entry, works, industry_list and certTags, each
         * using a type nested below.
         */
        public static class ListBean {

            public String nickname;
            public String uid;
            public String icon_url;
            public String occupation_op;
            public String occupation_name;
            /**
             * Held as text and never parsed here; a caller doing arithmetic on it must handle null
             * and any non-numeric content itself.
             */
            public String work_price;
            public String display_type;
            public String direction_op;
            public String direction_name;
            public String industry_id;
            public String industry_name;
            public String company;
            public String title;
            public String introduction;
            public String skill_description;
            public String work_description;
            public String industry_description;
            public String resume;
            /**
             * A String rather than a boolean, so the class fixes no allowed values; any test of
             * this flag compares text chosen by whoever fills the entry.
             */
            public String in_black_list;
            public String hire_status_name;
            public String province_name;
            /**
             * Held as text, so sorting entries by this weight as Strings orders lexically: "100"
             * sorts before "20" unless parsed first.
             */
            public String appoint_weight;
            /**
             * city_op_id, city_op, city_op_name and city_name are four separate fields assigned
             * one by one; nothing here derives a name from an id or keeps them consistent.
             */
            public String city_op_id;
            public String city_op;
            public String city_op_name;
            public String city_name;
            /**
             * The only primitive field in the entry. It reads false whenever it was never
             * assigned, so an absent value and an explicit false cannot be told apart, whereas an
             * unset String field stays null.
             */
            public boolean is_vip;
            /**
             * These vip fields are independent of is_vip; nothing here keeps them in step, so
             * is_vip can be false while vip_name or vip_end_date still hold values.
             */
            public String vip_status;
            public String vip_end_date;
            public String vip_end_time;
            public String vip_name;
            public String vip_type_id;
            public String seo_uri;
            public String seo_type;
            public String work_year_op;
            public String work_year_name;
            public String home_page_type;
            /**
             * A count kept as text and set on its own; it is not derived from works, so its value
             * and works.size() can differ.
             */
            public String worksNum;
            /**
             * Work items of this entry, null until assigned; each WorksBean carries its own uid
             * field, which nothing compares with this entry's uid.
             */
            public List<WorksBean> works;
            /**
             * Industry entries of this entry, kept beside the single industry_id and industry_name
             * fields, which are set separately and not checked against the list.
             */
            public List<IndustryListBean> industry_list;
            /**
             * Typed as CertTag objects here, whereas the provider and owner classes in
             * SearchAllData hold certTags as List<String>; code moving tags between sections must
             * convert one form to the other.
             */
            public List<CertTag> certTags;

            /**
             * The getters and setters below each touch only their own field; none validates, trims
             * or converts, so whatever was stored is returned unchanged.
             */
            public String getNickname() {
                return nickname;
            }

            public String getUid() {
                return uid;
            }

            public String getIcon_url() {
                return icon_url;
            }

            public String getOccupation_op() {
                return occupation_op;
            }

            public String getOccupation_name() {
                return occupation_name;
            }

            public String getWork_price() {
                return work_price;
            }

            public String getDisplay_type() {
                return display_type;
            }

            public String getDirection_op() {
                return direction_op;
            }

            public String getDirection_name() {
                return direction_name;
            }

            public String getIndustry_id() {
                return industry_id;
            }

            public String getIndustry_name() {
                return industry_name;
            }

            public String getCompany() {
                return company;
            }

            public String getTitle() {
                return title;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getSkill_description() {
                return skill_description;
            }

            public String getWork_description() {
                return work_description;
            }

            public String getIndustry_description() {
                return industry_description;
            }

            public String getResume() {
                return resume;
            }

            public String getIn_black_list() {
                return in_black_list;
            }

            public String getHire_status_name() {
                return hire_status_name;
            }

            public String getProvince_name() {
                return province_name;
            }

            public String getAppoint_weight() {
                return appoint_weight;
            }

            public String getCity_op_id() {
                return city_op_id;
            }

            public String getCity_op() {
                return city_op;
            }

            public String getCity_op_name() {
                return city_op_name;
            }

            public String getCity_name() {
                return city_name;
            }

            /**
             * JavaBeans introspection reads isIs_vip with setIs_vip as a boolean property named
             * is_vip, matching the field; renaming either method changes that derived property
             * name.
             */
            public boolean isIs_vip() {
                return is_vip;
            }

            public String getVip_status() {
                return vip_status;
            }

            public String getVip_end_date() {
                return vip_end_date;
            }

            public String getVip_end_time() {
                return vip_end_time;
            }

            public String getVip_name() {
                return vip_name;
            }

            public String getVip_type_id() {
                return vip_type_id;
            }

            public String getSeo_uri() {
                return seo_uri;
            }

            public String getSeo_type() {
                return seo_type;
            }

            public String getWork_year_op() {
                return work_year_op;
            }

            public String getWork_year_name() {
                return work_year_name;
            }

            public String getHome_page_type() {
                return home_page_type;
            }

            /**
             * Returns the stored text count, not works.size(); the two come from different
             * setters.
             */
            public String getWorksNum() {
                return worksNum;
            }

            /**
             * Returns the works list by reference, so edits made through it change this entry's
             * list.
             */
            public List<WorksBean> getWorks() {
                return works;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setIcon_url(String icon_url) {
                this.icon_url = icon_url;
            }

            public void setOccupation_op(String occupation_op) {
                this.occupation_op = occupation_op;
            }

            public void setOccupation_name(String occupation_name) {
                this.occupation_name = occupation_name;
            }

            public void setWork_price(String work_price) {
                this.work_price = work_price;
            }

            public void setDisplay_type(String display_type) {
                this.display_type = display_type;
            }

            public void setDirection_op(String direction_op) {
                this.direction_op = direction_op;
            }

            public void setDirection_name(String direction_name) {
                this.direction_name = direction_name;
            }

            public void setIndustry_id(String industry_id) {
                this.industry_id = industry_id;
            }

            public void setIndustry_name(String industry_name) {
                this.industry_name = industry_name;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public void setSkill_description(String skill_description) {
                this.skill_description = skill_description;
            }

            public void setWork_description(String work_description) {
                this.work_description = work_description;
            }

            public void setIndustry_description(String industry_description) {
                this.industry_description = industry_description;
            }

            public void setResume(String resume) {
                this.resume = resume;
            }

            public void setIn_black_list(String in_black_list) {
                this.in_black_list = in_black_list;
            }

            public void setHire_status_name(String hire_status_name) {
                this.hire_status_name = hire_status_name;
            }

            public void setProvince_name(String province_name) {
                this.province_name = province_name;
            }

            public void setAppoint_weight(String appoint_weight) {
                this.appoint_weight = appoint_weight;
            }

            public void setCity_op_id(String city_op_id) {
                this.city_op_id = city_op_id;
            }

            public void setCity_op(String city_op) {
                this.city_op = city_op;
            }

            public void setCity_op_name(String city_op_name) {
                this.city_op_name = city_op_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            /**
             * Assigns the primitive flag; there is no way to return it to an unset state, since
             * false is also its default.
             */
            public void setIs_vip(boolean is_vip) {
                this.is_vip = is_vip;
            }

            public void setVip_status(String vip_status) {
                this.vip_status = vip_status;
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

            public void setVip_type_id(String vip_type_id) {
                this.vip_type_id = vip_type_id;
            }

            public void setSeo_uri(String seo_uri) {
                this.seo_uri = seo_uri;
            }

            public void setSeo_type(String seo_type) {
                this.seo_type = seo_type;
            }

            public void setWork_year_op(String work_year_op) {
                this.work_year_op = work_year_op;
            }

            public void setWork_year_name(String work_year_name) {
                this.work_year_name = work_year_name;
            }

            public void setHome_page_type(String home_page_type) {
                this.home_page_type = home_page_type;
            }

            /**
             * Does not touch works; keeping this count in step with the list is left to whoever
             * sets both.
             */
            public void setWorksNum(String worksNum) {
                this.worksNum = worksNum;
            }

            /**
             * Does not update worksNum, and stores the given list without copying it.
             */
            public void setWorks(List<WorksBean> works) {
                this.works = works;
            }

            public List<IndustryListBean> getIndustry_list() {
                return industry_list;
            }

            /**
             * Stores the list reference as given; null clears it and no ordering is applied.
             */
            public void setIndustry_list(List<IndustryListBean> industry_list) {
                this.industry_list = industry_list;
            }

            /**
             * Returns the CertTag list by reference, or null when none was assigned.
             */
            public List<CertTag> getCertTags() {
                return certTags;
            }

            public void setCertTags(List<CertTag> certTags) {
                this.certTags = certTags;
            }

            /**
             * Tag entry with public fields and no accessors, so code reads and writes it only by
             * direct field access. Its uid is a separate field that nothing ties to the enclosing
             * entry's uid.
             */
            public static class CertTag{
                public String tag_name;
                public String tag_name_tip;
                public String cert_id;
                public String cert_no;
                public String uid;

            }
            /**
             * Industry entry. parent_id and display_order are plain Strings; the class links no
             * entries and sorts nothing, so any tree built from parent_id or ordering by
             * display_order happens in callers, and sorting display_order as text puts "10" before
             * "2".
             */
            public static class IndustryListBean {

                public String id;
                public String slug;
                public String name;
                public String parent_id;
                public String display_order;

                /**
                 * Plain accessors for the industry fields; each returns or assigns its field with
                 * no conversion.
                 */
                public String getId() {
                    return id;
                }

                public String getSlug() {
                    return slug;
                }

                public String getName() {
                    return name;
                }

                public String getParent_id() {
                    return parent_id;
                }

                public String getDisplay_order() {
                    return display_order;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setSlug(String slug) {
                    this.slug = slug;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setParent_id(String parent_id) {
                    this.parent_id = parent_id;
                }

                public void setDisplay_order(String display_order) {
                    this.display_order = display_order;
                }
            }

            /**
             * One work item under a developer entry. Every field, hit and rank included, is a
             * String, so ordering or arithmetic on them needs parsing first, and uid and
             * industry_id here are separate fields that nothing checks against the enclosing
             * entry.
             */
            public static class WorksBean {

                public String category_op;
                public String wid;
                public String uid;
                /**
                 * Held as one String; this class never splits or parses it into parts.
                 */
                public String image_list;
                public String name;
                public String description;
                /**
                 * hit and rank are text; comparing two items by them as Strings gives lexical
                 * order, so "9" ranks above "10" unless parsed.
                 */
                public String hit;
                public String rank;
                public String works_quality;
                /**
                 * endtime and starttime are independent text values; nothing here checks that one
                 * precedes the other or that either is a valid date.
                 */
                public String endtime;
                public String starttime;
                public String works_status;
                public String function_ops;
                public String url;
                public String duty;
                public String plus_co;
                public String edit_ti;
                public String industry_id;

                /**
                 * Plain accessors for the work fields; each returns or assigns its field with no
                 * conversion.
                 */
                public String getCategory_op() {
                    return category_op;
                }

                public String getWid() {
                    return wid;
                }

                public String getUid() {
                    return uid;
                }

                public String getImage_list() {
                    return image_list;
                }

                public String getName() {
                    return name;
                }

                public String getDescription() {
                    return description;
                }

                public String getHit() {
                    return hit;
                }

                public String getRank() {
                    return rank;
                }

                public String getWorks_quality() {
                    return works_quality;
                }

                public String getEndtime() {
                    return endtime;
                }

                public String getStarttime() {
                    return starttime;
                }

                public String getWorks_status() {
                    return works_status;
                }

                public String getFunction_ops() {
                    return function_ops;
                }

                public String getUrl() {
                    return url;
                }

                public String getDuty() {
                    return duty;
                }

                public String getPlus_co() {
                    return plus_co;
                }

                public String getEdit_ti() {
                    return edit_ti;
                }

                public String getIndustry_id() {
                    return industry_id;
                }

                public void setCategory_op(String category_op) {
                    this.category_op = category_op;
                }

                public void setWid(String wid) {
                    this.wid = wid;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setImage_list(String image_list) {
                    this.image_list = image_list;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setHit(String hit) {
                    this.hit = hit;
                }

                public void setRank(String rank) {
                    this.rank = rank;
                }

                public void setWorks_quality(String works_quality) {
                    this.works_quality = works_quality;
                }

                public void setEndtime(String endtime) {
                    this.endtime = endtime;
                }

                public void setStarttime(String starttime) {
                    this.starttime = starttime;
                }

                public void setWorks_status(String works_status) {
                    this.works_status = works_status;
                }

                public void setFunction_ops(String function_ops) {
                    this.function_ops = function_ops;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public void setDuty(String duty) {
                    this.duty = duty;
                }

                public void setPlus_co(String plus_co) {
                    this.plus_co = plus_co;
                }

                public void setEdit_ti(String edit_ti) {
                    this.edit_ti = edit_ti;
                }

                public void setIndustry_id(String industry_id) {
                    this.industry_id = industry_id;
                }
            }
        }
    }

    /**
     * Page header for provider results, carrying page as well as total and pages, all as text with
     * no cross-checks; its items live in providers rather than a field named list.
     */
    public static class ServiceProvidersBean {

        public String total;
        public String page;
        public String pages;
        /**
         * Item list for providers, null until assigned and returned or stored by reference without
         * copying.
         */
        public List<ProvidersBean> providers;

        public String getTotal() {
            return total;
        }

        public String getPage() {
            return page;
        }

        public String getPages() {
            return pages;
        }

        /**
         * Returns the held list reference; a caller iterating it must first check for null, since
         * nothing here creates an empty list.
         */
        public List<ProvidersBean> getProviders() {
            return providers;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setPages(String pages) {
            this.pages = pages;
        }

        public void setProviders(List<ProvidersBean> providers) {
            this.providers = providers;
        }

        /**
         * One provider entry. It mixes String timestamps such as created_at, audited_at and
         * updated_at with two primitive booleans, and nests one OwnerInfoBean plus a list of
         * SuccessfulCaseBean.
         */
        public static class ProvidersBean {

            /**
             * Held as a String next to audited_at; the two are assigned through separate setters
             * and nothing keeps them in step.
             */
            public String audited_at_int;
            public String created_at;
            public String seo_uri;
            public String seo_type;
            public String tech_type_name;
            public String id;
            /**
             * Nested owner object, null until assigned. OwnerInfoBean is a different type from
             * OwnerInfoBeanX and OwnerInfoBeanXX even where their fields match, so an owner from
             * another section must be copied field by field before it can be stored here.
             */
            public OwnerInfoBean ownerInfo;
            public String description;
            public String audited_at;
            public String company_logo;
            public String status;
            public String images;
            public String tech_type;
            public String city;
            public String industry_name;
            public String updated_at;
            /**
             * city, city_op and city_name are three separate text fields; none is derived from
             * another here.
             */
            public String city_op;
            public String detailUrl;
            public String company_name;
            public String company_verify_status;
            public String industry;
            /**
             * A String, not a boolean, stored apart from top_time and top_time_int; the class ties
             * none of the three together.
             */
            public String is_top;
            public String city_name;
            public String uid;
            /**
             * successCase is one String and successful_case a typed list; they are separate fields
             * with no link, so setting one leaves the other unchanged.
             */
            public String successCase;
            public String title;
            public String detail;
            public String top_time;
            /**
             * Primitive booleans, so both read false when never assigned and an unset value cannot
             * be told from false.
             */
            public boolean top_time_int;
            public boolean checked_at_int;
            /**
             * Plain strings here, unlike the CertTag objects on developer entries; stored and
             * returned by reference.
             */
            public List<String> certTags;
            /**
             * Case items for this provider, null until assigned; each carries its own provider_id,
             * which nothing checks against this entry's id.
             */
            public List<SuccessfulCaseBean> successful_case;

            /**
             * The accessors below each return or assign one field with no validation; setters for
             * the two booleans sit next to their getters.
             */
            public String getAudited_at_int() {
                return audited_at_int;
            }

            public void setAudited_at_int(String audited_at_int) {
                this.audited_at_int = audited_at_int;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getSeo_uri() {
                return seo_uri;
            }

            public String getSeo_type() {
                return seo_type;
            }

            public String getTech_type_name() {
                return tech_type_name;
            }

            public String getId() {
                return id;
            }

            public OwnerInfoBean getOwnerInfo() {
                return ownerInfo;
            }

            public String getDescription() {
                return description;
            }

            public String getAudited_at() {
                return audited_at;
            }

            public String getCompany_logo() {
                return company_logo;
            }

            public String getStatus() {
                return status;
            }

            public String getImages() {
                return images;
            }

            public String getTech_type() {
                return tech_type;
            }

            public String getCity() {
                return city;
            }

            public String getIndustry_name() {
                return industry_name;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public String getCity_op() {
                return city_op;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getCompany_verify_status() {
                return company_verify_status;
            }

            public String getIndustry() {
                return industry;
            }

            public String getIs_top() {
                return is_top;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getUid() {
                return uid;
            }

            public String getSuccessCase() {
                return successCase;
            }

            public String getTitle() {
                return title;
            }

            public String getDetail() {
                return detail;
            }

            public String getTop_time() {
                return top_time;
            }

            /**
             * JavaBeans introspection reads isTop_time_int with setTop_time_int as a boolean
             * property named top_time_int, matching the field.
             */
            public boolean isTop_time_int() {
                return top_time_int;
            }

            public void setTop_time_int(boolean top_time_int) {
                this.top_time_int = top_time_int;
            }

            /**
             * Same pattern as isTop_time_int: the derived property name is checked_at_int, and the
             * value is false until set.
             */
            public boolean isChecked_at_int() {
                return checked_at_int;
            }

            public void setChecked_at_int(boolean checked_at_int) {
                this.checked_at_int = checked_at_int;
            }

            /**
             * Returns the tag list by reference, so adding a tag through the result changes this
             * provider entry.
             */
            public List<String> getCertTags() {
                return certTags;
            }

            /**
             * Returns the case list by reference; null when no list was assigned.
             */
            public List<SuccessfulCaseBean> getSuccessful_case() {
                return successful_case;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setSeo_uri(String seo_uri) {
                this.seo_uri = seo_uri;
            }

            public void setSeo_type(String seo_type) {
                this.seo_type = seo_type;
            }

            public void setTech_type_name(String tech_type_name) {
                this.tech_type_name = tech_type_name;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Stores the owner object by reference; replacing it leaves any other holder of the
             * old object unaffected.
             */
            public void setOwnerInfo(OwnerInfoBean ownerInfo) {
                this.ownerInfo = ownerInfo;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setAudited_at(String audited_at) {
                this.audited_at = audited_at;
            }

            public void setCompany_logo(String company_logo) {
                this.company_logo = company_logo;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public void setTech_type(String tech_type) {
                this.tech_type = tech_type;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setIndustry_name(String industry_name) {
                this.industry_name = industry_name;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setCity_op(String city_op) {
                this.city_op = city_op;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public void setCompany_verify_status(String company_verify_status) {
                this.company_verify_status = company_verify_status;
            }

            public void setIndustry(String industry) {
                this.industry = industry;
            }

            public void setIs_top(String is_top) {
                this.is_top = is_top;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setSuccessCase(String successCase) {
                this.successCase = successCase;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public void setTop_time(String top_time) {
                this.top_time = top_time;
            }

            public void setCertTags(List<String> certTags) {
                this.certTags = certTags;
            }

            /**
             * Stores the list as given, without copying or checking the provider_id of its items.
             */
            public void setSuccessful_case(List<SuccessfulCaseBean> successful_case) {
                this.successful_case = successful_case;
            }

            /**
             * Owner summary embedded in a provider entry, using camelCase field names such as
             * seoUri and iconUrl, in contrast with the snake_case names of the enclosing entry,
             * and holding certTags as plain Strings.
             */
            public static class OwnerInfoBean {

                public String uid;
                public String nickname;
                public String seoUri;
                public String iconUrl;
                public String seoType;
                public List<String> certTags;

                /**
                 * Accessors here only return or assign their field; the certTags getter returns
                 * the held list itself.
                 */
                public String getUid() {
                    return uid;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getSeoUri() {
                    return seoUri;
                }

                public String getIconUrl() {
                    return iconUrl;
                }

                public String getSeoType() {
                    return seoType;
                }

                public List<String> getCertTags() {
                    return certTags;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public void setSeoUri(String seoUri) {
                    this.seoUri = seoUri;
                }

                public void setIconUrl(String iconUrl) {
                    this.iconUrl = iconUrl;
                }

                public void setSeoType(String seoType) {
                    this.seoType = seoType;
                }

                public void setCertTags(List<String> certTags) {
                    this.certTags = certTags;
                }
            }

            /**
             * One case item of a provider. provider_id, id and hash_id are separate text fields
             * set independently, and nothing checks provider_id against the enclosing
             * ProvidersBean id.
             */
            public static class SuccessfulCaseBean {

                public String description;
                public String uid;
                public String file;
                public String logo;
                public String created_at;
                public String provider_id;
                public String title;
                public String updated_at;
                public String id;
                public String detail;
                public String hash_id;

                /**
                 * Plain accessors for the case fields; each returns or assigns its field with no
                 * conversion.
                 */
                public String getDescription() {
                    return description;
                }

                public String getUid() {
                    return uid;
                }

                public String getFile() {
                    return file;
                }

                public String getLogo() {
                    return logo;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public String getProvider_id() {
                    return provider_id;
                }

                public String getTitle() {
                    return title;
                }

                public String getUpdated_at() {
                    return updated_at;
                }

                public String getId() {
                    return id;
                }

                public String getDetail() {
                    return detail;
                }

                public String getHash_id() {
                    return hash_id;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setFile(String file) {
                    this.file = file;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public void setProvider_id(String provider_id) {
                    this.provider_id = provider_id;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setUpdated_at(String updated_at) {
                    this.updated_at = updated_at;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setDetail(String detail) {
                    this.detail = detail;
                }

                public void setHash_id(String hash_id) {
                    this.hash_id = hash_id;
                }
            }
        }
    }

    /**
     * Page header for recruit results, with total, page and pages as unparsed text and items typed
     * as ListBeanX.
     */
    public static class RecruitsBean {

        public String total;
        public String page;
        public String pages;
        /**
         * Recruit items, null until assigned and held by reference.
         */
        public List<ListBeanX> list;

        public String getTotal() {
            return total;
        }

        public String getPage() {
            return page;
        }

        public String getPages() {
            return pages;
        }

        /**
         * Returns the held recruit list itself, so changes made through the result change this
         * section.
         */
        public List<ListBeanX> getList() {
            return list;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setPages(String pages) {
            this.pages = pages;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * One recruit entry. Unlike the other item classes it declares no accessors of its own, so
         * every one of its fields is read and written directly; only its nested classes have
         * getters and setters.
         */
        public static class ListBeanX {

            /**
             * id and recruitId are two separate fields; nothing here makes them equal or picks one
             * as the key.
             */
            public String id;
            public String recruitId;
            public String uid;
            public String workTypeName;
            /**
             * Raw and formatted forms are kept as separate Strings, as with createdAt and
             * createdAtFormat and with auditAt and auditAtFormat; nothing derives one from the
             * other, so updating one leaves its pair unchanged.
             */
            public String submitAuditAtFormat;
            public String salaryName;
            public String workYear;
            public String problems;
            public String month;
            /**
             * minSalary and maxSalary are text bounds; nothing checks that the minimum does not
             * exceed the maximum, and comparing them as Strings misorders values, since
             * "8000".compareTo("12000") is positive.
             */
            public String minSalary;
            public String link;
            public String description;
            public String skillDescription;
            public String advice;
            public String maxSalary;
            public String title;
            public String statusName;
            public String statusColor;
            public String occupationName;
            public String experienceName;
            public String problemsName;
            public String createdAtFormat;
            public String createdAt;
            public String updatedAt;
            public String cityName;
            public String directionId;
            public String directionName;
            /**
             * status and statusName, like workType with workTypeName and recruitResult with
             * recruitResultName, are stored separately; no lookup here maps a code to its name.
             */
            public String status;
            public String submitAuditAt;
            /**
             * Company summary for this recruit, null until assigned.
             */
            public CompanyInfoBean companyInfo;
            /**
             * Owner summary typed as OwnerInfoBeanX, which is not interchangeable with the
             * provider or topic owner classes.
             */
            public OwnerInfoBeanX ownerInfo;
            public String provinceName;
            /**
             * provId and provinceId are distinct fields set independently; nothing here keeps them
             * equal, and searchCityId sits apart from cityId in the same way.
             */
            public String provId;
            public String provinceId;
            public String cityId;
            public String occupationId;
            public String searchCityId;
            /**
             * Skill list, null until assigned; duplicate skills are not prevented.
             */
            public List<SkillsBean> skills;
            public String auditAt;
            public String companyCommentAt;
            public String recruitResultName;
            public String recruitResult;
            public String workType;
            public String auditAtFormat;

            /**
             * Company summary attached to a recruit entry. name and shortName are independent, so
             * code wanting a fallback from one to the other has to supply it.
             */
            public static class CompanyInfoBean {

                public String uid;
                public String name;
                public String shortName;
                public String logo;
                public String description;
                public String briefIntroduction;

                /**
                 * Plain accessors; each returns or assigns its company field unchanged.
                 */
                public String getUid() {
                    return uid;
                }

                public String getName() {
                    return name;
                }

                public String getShortName() {
                    return shortName;
                }

                public String getLogo() {
                    return logo;
                }

                public String getDescription() {
                    return description;
                }

                public String getBriefIntroduction() {
                    return briefIntroduction;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setShortName(String shortName) {
                    this.shortName = shortName;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setBriefIntroduction(String briefIntroduction) {
                    this.briefIntroduction = briefIntroduction;
                }
            }

            /**
             * Carries the same six fields as OwnerInfoBean but is a separate type, so an owner
             * from the recruit section cannot be stored as a provider's ownerInfo without copying
             * each field.
             */
            public static class OwnerInfoBeanX {

                public String uid;
                public String nickname;
                public String iconUrl;
                public String seoUri;
                public String seoType;
                public List<String> certTags;

                public String getUid() {
                    return uid;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getIconUrl() {
                    return iconUrl;
                }

                public String getSeoUri() {
                    return seoUri;
                }

                public String getSeoType() {
                    return seoType;
                }

                /**
                 * Returns the tag list by reference, or null when none was set.
                 */
                public List<String> getCertTags() {
                    return certTags;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public void setIconUrl(String iconUrl) {
                    this.iconUrl = iconUrl;
                }

                public void setSeoUri(String seoUri) {
                    this.seoUri = seoUri;
                }

                public void setSeoType(String seoType) {
                    this.seoType = seoType;
                }

                public void setCertTags(List<String> certTags) {
                    this.certTags = certTags;
                }
            }

            /**
             * Skill entry with just name and id as text; nothing checks either for null or
             * emptiness.
             */
            public static class SkillsBean {
                public String name;
                public String id;

                public String getName() {
                    return name;
                }

                public String getId() {
                    return id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }
        }
    }

    /**
     * Page header for topic results, with total, page and pages as unparsed text and items typed
     * as ListBeanXX.
     */
    public static class TopicsBean {

        public String total;
        public String page;
        public String pages;
        /**
         * Topic items, null until assigned and held by reference.
         */
        public List<ListBeanXX> list;

        public String getTotal() {
            return total;
        }

        public String getPage() {
            return page;
        }

        public String getPages() {
            return pages;
        }

        /**
         * Returns the held list itself; a caller iterating it checks for null first.
         */
        public List<ListBeanXX> getList() {
            return list;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setPage(String page) {
            this.page = page;
        }

        public void setPages(String pages) {
            this.pages = pages;
        }

        public void setList(List<ListBeanXX> list) {
            this.list = list;
        }

        /**
         * One topic entry. Its flags, from is_excellent through is_must_see, and its counts are
         * all Strings, unlike the boolean is_vip and isVip in other classes of SearchAllData, so
         * truth tests compare text values the class never defines.
         */
        public static class ListBeanXX {

            /**
             * hash_id and id are separate text fields, each set through its own setter, with no
             * rule tying them together.
             */
            public String hash_id;
            public String user_id;
            public String title;
            /**
             * body and body_original are independent; setting one leaves the other unchanged.
             */
            public String body;
            public String body_original;
            public String intro;
            public String excerpt;
            public String label;
            /**
             * view_count, reply_count, favorite_count, like_count and vote_count are all text;
             * summing or ranking them needs parsing, since "99" sorts after "100" as Strings.
             */
            public String view_count;
            public String reply_count;
            public String favorite_count;
            public String last_reply_user_id;
            /**
             * Held as text; sorting topics by it as Strings puts "10" before "9".
             */
            public String order;
            /**
             * Each flag has a time field beside it, such as is_hot with hot_time and is_top with
             * top_time; they are set separately and nothing keeps a flag and its time consistent.
             */
            public String is_excellent;
            public String is_hot;
            public String is_good;
            public String is_top;
            public String is_blocked;
            public String is_new;
            public String is_ad;
            public String is_tagged;
            public String is_must_see;
            /**
             * created_at_int and created_at are two text forms kept apart; neither is derived from
             * the other here.
             */
            public String created_at_int;
            public String created_at;
            public String updated_at;
            /**
             * Kept as plain text; the class does not hide or drop entries where it is set, so
             * filtering such topics is left to callers.
             */
            public String deleted_at;
            public String excellent_time;
            public String hot_time;
            public String good_time;
            public String top_time;
            public String pin_time;
            public String must_see_time;
            public String category_id;
            public String like_count;
            public String provider_id;
            public String cover_url;
            public String category_name;
            public String vote_count;
            /**
             * Owner summary, null until assigned; its type carries vip data that the recruit and
             * provider owner types lack.
             */
            public OwnerInfoBeanXX ownerInfo;
            public String id;

            /**
             * The accessors below each return or assign one field of the topic entry with no
             * conversion or validation.
             */
            public String getHash_id() {
                return hash_id;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getTitle() {
                return title;
            }

            public String getBody() {
                return body;
            }

            public String getBody_original() {
                return body_original;
            }

            public String getIntro() {
                return intro;
            }

            public String getExcerpt() {
                return excerpt;
            }

            public String getLabel() {
                return label;
            }

            public String getView_count() {
                return view_count;
            }

            public String getReply_count() {
                return reply_count;
            }

            public String getFavorite_count() {
                return favorite_count;
            }

            public String getLast_reply_user_id() {
                return last_reply_user_id;
            }

            public String getOrder() {
                return order;
            }

            public String getIs_excellent() {
                return is_excellent;
            }

            public String getIs_hot() {
                return is_hot;
            }

            public String getIs_good() {
                return is_good;
            }

            public String getIs_top() {
                return is_top;
            }

            public String getIs_blocked() {
                return is_blocked;
            }

            public String getIs_new() {
                return is_new;
            }

            public String getIs_ad() {
                return is_ad;
            }

            public String getIs_tagged() {
                return is_tagged;
            }

            public String getIs_must_see() {
                return is_must_see;
            }

            public String getCreated_at_int() {
                return created_at_int;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public String getDeleted_at() {
                return deleted_at;
            }

            public String getExcellent_time() {
                return excellent_time;
            }

            public String getHot_time() {
                return hot_time;
            }

            public String getGood_time() {
                return good_time;
            }

            public String getTop_time() {
                return top_time;
            }

            public String getPin_time() {
                return pin_time;
            }

            public String getMust_see_time() {
                return must_see_time;
            }

            public String getCategory_id() {
                return category_id;
            }

            public String getLike_count() {
                return like_count;
            }

            public String getProvider_id() {
                return provider_id;
            }

            public String getCover_url() {
                return cover_url;
            }

            public String getCategory_name() {
                return category_name;
            }

            public String getVote_count() {
                return vote_count;
            }

            /**
             * Returns the nested owner object itself, so changes made through it show up in this
             * entry.
             */
            public OwnerInfoBeanXX getOwnerInfo() {
                return ownerInfo;
            }

            public String getId() {
                return id;
            }

            public void setHash_id(String hash_id) {
                this.hash_id = hash_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setBody(String body) {
                this.body = body;
            }

            public void setBody_original(String body_original) {
                this.body_original = body_original;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setExcerpt(String excerpt) {
                this.excerpt = excerpt;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setView_count(String view_count) {
                this.view_count = view_count;
            }

            public void setReply_count(String reply_count) {
                this.reply_count = reply_count;
            }

            public void setFavorite_count(String favorite_count) {
                this.favorite_count = favorite_count;
            }

            public void setLast_reply_user_id(String last_reply_user_id) {
                this.last_reply_user_id = last_reply_user_id;
            }

            public void setOrder(String order) {
                this.order = order;
            }

            public void setIs_excellent(String is_excellent) {
                this.is_excellent = is_excellent;
            }

            public void setIs_hot(String is_hot) {
                this.is_hot = is_hot;
            }

            public void setIs_good(String is_good) {
                this.is_good = is_good;
            }

            public void setIs_top(String is_top) {
                this.is_top = is_top;
            }

            public void setIs_blocked(String is_blocked) {
                this.is_blocked = is_blocked;
            }

            public void setIs_new(String is_new) {
                this.is_new = is_new;
            }

            public void setIs_ad(String is_ad) {
                this.is_ad = is_ad;
            }

            public void setIs_tagged(String is_tagged) {
                this.is_tagged = is_tagged;
            }

            public void setIs_must_see(String is_must_see) {
                this.is_must_see = is_must_see;
            }

            public void setCreated_at_int(String created_at_int) {
                this.created_at_int = created_at_int;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setDeleted_at(String deleted_at) {
                this.deleted_at = deleted_at;
            }

            public void setExcellent_time(String excellent_time) {
                this.excellent_time = excellent_time;
            }

            public void setHot_time(String hot_time) {
                this.hot_time = hot_time;
            }

            public void setGood_time(String good_time) {
                this.good_time = good_time;
            }

            public void setTop_time(String top_time) {
                this.top_time = top_time;
            }

            public void setPin_time(String pin_time) {
                this.pin_time = pin_time;
            }

            public void setMust_see_time(String must_see_time) {
                this.must_see_time = must_see_time;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public void setLike_count(String like_count) {
                this.like_count = like_count;
            }

            public void setProvider_id(String provider_id) {
                this.provider_id = provider_id;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }

            public void setVote_count(String vote_count) {
                this.vote_count = vote_count;
            }

            /**
             * Stores the owner reference as given; null clears it.
             */
            public void setOwnerInfo(OwnerInfoBeanXX ownerInfo) {
                this.ownerInfo = ownerInfo;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Owner summary for topics. It has the six owner fields of OwnerInfoBeanX plus a
             * primitive isVip and five vip text fields, but it is an unrelated class with no
             * shared supertype.
             */
            public static class OwnerInfoBeanXX {

                public String uid;
                public String nickname;
                public String seoUri;
                public String iconUrl;
                /**
                 * Primitive flag that reads false when never assigned; the vip text fields beside
                 * it are independent and may hold values while it is false.
                 */
                public boolean isVip;
                public String vipStatus;
                public String vipEndDate;
                public String vipEndTime;
                public String vipName;
                public String vipTypeId;
                public String seoType;
                public List<String> certTags;

                /**
                 * JavaBeans introspection reads isIsVip with setIsVip as a boolean property named
                 * isVip, matching the field.
                 */
                public boolean isIsVip() {
                    return isVip;
                }

                public void setIsVip(boolean isVip) {
                    this.isVip = isVip;
                }

                public String getUid() {
                    return uid;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getSeoUri() {
                    return seoUri;
                }

                public String getIconUrl() {
                    return iconUrl;
                }

                public String getVipStatus() {
                    return vipStatus;
                }

                public String getVipEndDate() {
                    return vipEndDate;
                }

                public String getVipEndTime() {
                    return vipEndTime;
                }

                public String getVipName() {
                    return vipName;
                }

                public String getVipTypeId() {
                    return vipTypeId;
                }

                public String getSeoType() {
                    return seoType;
                }

                /**
                 * Returns the held tag list by reference, or null when none was assigned.
                 */
                public List<String> getCertTags() {
                    return certTags;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public void setSeoUri(String seoUri) {
                    this.seoUri = seoUri;
                }

                public void setIconUrl(String iconUrl) {
                    this.iconUrl = iconUrl;
                }

                public void setVipStatus(String vipStatus) {
                    this.vipStatus = vipStatus;
                }

                public void setVipEndDate(String vipEndDate) {
                    this.vipEndDate = vipEndDate;
                }

                public void setVipEndTime(String vipEndTime) {
                    this.vipEndTime = vipEndTime;
                }

                public void setVipName(String vipName) {
                    this.vipName = vipName;
                }

                public void setVipTypeId(String vipTypeId) {
                    this.vipTypeId = vipTypeId;
                }

                public void setSeoType(String seoType) {
                    this.seoType = seoType;
                }

                /**
                 * Stores the tag list without copying, so later edits by the caller remain visible
                 * here.
                 */
                public void setCertTags(List<String> certTags) {
                    this.certTags = certTags;
                }
            }
        }
    }
}
