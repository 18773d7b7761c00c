package com.galvirex.modelv2;

/**
 * What a project form option shows (name, and an optional hint with a link): a CheckValue.
 */
public class Skill extends CheckValue {
}
