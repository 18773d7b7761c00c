// Stand-in for the app's backend server: the reply envelope {status, info, data} every call gets
// (status 1 = ok, -99 = not logged in, other statuses as the app's callers branch on them).
package backend;

public class Reply {

    public interface Handler {
        Reply handle(Request request);
    }

    public final int status;
    public final String info;
    public final Object data;

    public Reply(int status, String info, Object data) {
        this.status = status;
        this.info = info;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply(1, "操作成功", data);
    }

    public static Reply fail(String info) {
        return new Reply(-1, info, null);
    }

    public static Reply fail(int status, String info) {
        return new Reply(status, info, null);
    }
}
