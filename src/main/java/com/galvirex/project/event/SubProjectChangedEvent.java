package com.galvirex.project.event;

/**
 * 子项目发生变化的事件
 */
public class SubProjectChangedEvent {
}
