// Stand-in for the app's backend server: uploads (files, images, the avatar) kept in memory and
// served back under /files/{id}/{name}.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Files {

    private final Store store;

    public Files(Store store) {
        this.store = store;
    }

    /**
     * Stores the uploaded part. An image sent as "uploadedimg" gets its URL as data; any other file
     * gets {file_id, file_url, file_url_abs, ...}.
     */
    public Reply upload(Request request) {
        if (request.parts.isEmpty()) {
            return Reply.fail(-4, "请选择要上传的文件");
        }
        Request.Part part = request.parts.values().iterator().next();
        Store.StoredFile file = store(request, part);
        if (part.name.equals("uploadedimg")) {
            return Reply.ok(store.fileUrl(file));
        }
        return Reply.ok(describe(file));
    }

    /**
     * A new avatar: stored and set as the user's icon.
     */
    public Reply icon(Request request) {
        if (request.parts.isEmpty()) {
            return Reply.fail(-4, "请选择头像");
        }
        Store.StoredFile file = store(request, request.parts.values().iterator().next());
        request.user.profile.put("icon_url", store.fileUrl(file));
        return Reply.ok(describe(file));
    }

    public Reply list(Request request) {
        List<Object> found = new ArrayList<>();
        for (Store.StoredFile file : store.files.values()) {
            if (file.uid.equals(request.user.uid) && file.group.equals(request.get("group"))) {
                found.add(describe(file));
            }
        }
        return Reply.ok(Records.page(found, request));
    }

    private Store.StoredFile store(Request request, Request.Part part) {
        Store.StoredFile file = new Store.StoredFile();
        file.id = store.nextId("file");
        file.uid = request.user.uid;
        file.group = request.get("group");
        file.name = part.fileName.isEmpty() ? "file" : part.fileName.replaceAll("[/\\\\]", "_");
        file.bytes = part.bytes;
        store.files.put(file.id, file);
        return file;
    }

    private Map<String, Object> describe(Store.StoredFile file) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("file_id", file.id);
        data.put("file_url", Store.filePath(file));
        data.put("file_url_abs", store.fileUrl(file));
        data.put("file_name", file.name);
        data.put("file_size", file.bytes.length);
        data.put("filePath", store.fileUrl(file));
        data.put("shortPath", Store.filePath(file));
        data.put("fileName", file.name);
        data.put("fileSize", file.bytes.length);
        return data;
    }
}
