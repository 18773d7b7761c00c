package com.welvaria.show;

import android.support.v4.content.FileProvider;

public class QddFileProvider extends FileProvider {
}
