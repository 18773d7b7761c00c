package com.galvirex.db;

import androidx.core.content.FileProvider;

/**
 * 权限FileProvider
 */
public class GalvirexFileProvider extends FileProvider {
}
