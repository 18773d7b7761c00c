package com.galvirex.attachment2;

import com.galvirex.attachment.Attachment;

/**
 * 加号的图标
 */
public class AddItem extends Attachment {

}
