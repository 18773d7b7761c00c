/*
 * Subclasses the AndroidX FileProvider without changing any of its behaviour.
 */
package com.welvaria.show;

import androidx.core.content.FileProvider;

public class QddFileProvider extends FileProvider {
}
