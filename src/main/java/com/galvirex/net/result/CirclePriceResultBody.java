/*
 * Result holder with a type string, an int plus_co and a UserLogin record. plus_co is
 * package-private while the others are public, and getters and setters cover all three.
 */
package com.galvirex.net.result;

import com.galvirex.model.UserLogin;

public class CirclePriceResultBody {
    public String type;
    int plus_co;
    public UserLogin userloginedrecord;

    public int getPlus_co() {
        return plus_co;
    }

    public String getType() {
        return type;
    }

    public UserLogin getUserloginedrecord() {
        return userloginedrecord;
    }

    public void setPlus_co(int plus_co) {
        this.plus_co = plus_co;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserloginedrecord(UserLogin userloginedrecord) {
        this.userloginedrecord = userloginedrecord;
    }
}
