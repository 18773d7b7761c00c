// Stand-in for the Hyphenate chat SDK's EMMessage (not served; the IM service cannot be reached
// here): a message with its type, body, receiver and attributes, kept in memory.
package com.hyphenate.chat;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {

    public enum Type {
        TXT,
        IMAGE,
        VOICE,
        LOCATION,
        VIDEO,
        FILE
    }

    public enum ChatType {
        Chat,
        GroupChat,
        ChatRoom
    }

    public enum Status {
        CREATE
    }

    private final String msgId = UUID.randomUUID().toString();
    private final String from = EMClient.getInstance().getCurrentUser();
    private final String to;
    private final Type type;
    private final EMMessageBody body;
    private final Map<String, Object> attributes = new HashMap<>();
    private ChatType chatType = ChatType.Chat;
    private Status status = Status.CREATE;

    private EMMessage(Type type, EMMessageBody body, String to) {
        this.type = type;
        this.body = body;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(Type.TXT, new EMTextMessageBody(content), to);
    }

    /**
     * This stub ignores timeLength and stores a plain file body, unlike the Hyphenate SDK, which
     * keeps the length in a voice message body.
     */
    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String to) {
        return new EMMessage(Type.VOICE, new EMFileMessageBody(filePath), to);
    }

    /**
     * This stub ignores sendOriginalImage, unlike the SDK, which sends the image uncompressed when
     * it is true.
     */
    public static EMMessage createImageSendMessage(String imagePath, boolean sendOriginalImage, String to) {
        return new EMMessage(Type.IMAGE, new EMImageMessageBody(imagePath), to);
    }

    public static EMMessage createLocationSendMessage(double latitude, double longitude, String address, String to) {
        return new EMMessage(Type.LOCATION, new EMLocationMessageBody(latitude, longitude, address), to);
    }

    /**
     * This stub ignores thumbPath and timeLength, unlike the SDK, whose video body keeps the
     * thumbnail and the duration.
     */
    public static EMMessage createVideoSendMessage(String videoPath, String thumbPath, int timeLength, String to) {
        return new EMMessage(Type.VIDEO, new EMFileMessageBody(videoPath), to);
    }

    public static EMMessage createFileSendMessage(String filePath, String to) {
        return new EMMessage(Type.FILE, new EMFileMessageBody(filePath), to);
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, boolean value) {
        attributes.put(name, value);
    }

    public void setAttribute(String name, JSONArray value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name, String defaultValue) {
        Object value = attributes.get(name);
        return value == null ? defaultValue : value.toString();
    }

    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        Object value = attributes.get(name);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}
