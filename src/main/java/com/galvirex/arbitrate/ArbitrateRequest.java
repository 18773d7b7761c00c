/*
 * Builds the parameter map for an arbitration: after super.getMap() it puts id and content into
 * the inherited map, adds files as Gson JSON only when the list is non-empty, and returns
 * mapAdd_x_signature(map).
 */
package com.galvirex.arbitrate;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.galvirex.cloud.entity.FileEntity;
import com.galvirex.netv2.request.UserRequest;

import java.util.List;
import java.util.Map;

public class ArbitrateRequest extends UserRequest {
    public Map<String, String> getMap(@NonNull String id, @NonNull String content, @Nullable List<FileEntity> files) {
        super.getMap();
        map.put("id", id);
        map.put("content", content);
        if(files != null && !files.isEmpty()){
            Gson gson = new Gson();
            map.put("files", gson.toJson(files));
        }
        return mapAdd_x_signature(map);
    }
}
