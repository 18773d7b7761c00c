package com.galvirex.modelv2;

/**
 * Reply of the system greeting in a chat (/api/im_easemob/send_system_greeting); no field is read.
 */
public class SendSystemGreetingVO {
}
