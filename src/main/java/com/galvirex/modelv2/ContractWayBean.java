/*
 * Plain holder for a contract template offer; price is a float while original_price stays a
 * String, so nothing here compares or subtracts them.
 */
package com.galvirex.modelv2;

public class ContractWayBean {
    public int id;
    public String title;//模板名称
    public String view_limit;//查看范围须知
    public float price;
    public String original_price;//原价
    public String type;// 合同类型
    public String status;//状态
    public String update_time;

    public String num;


    /**
     * Quotes every value, including the numeric id and price, so id 5 prints as id='5'.
     */
    @Override
    public String toString() {
        return "ContractWayBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", view_limit='" + view_limit + '\'' +
                ", price='" + price + '\'' +
                ", original_price='" + original_price + '\'' +
                ", type='" + type + '\'' +
                ", status='" + status + '\'' +
                ", update_time='" + update_time + '\'' +
                '}';
    }
}
