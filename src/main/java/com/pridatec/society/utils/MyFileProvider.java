/*
 * A FileProvider subclass that adds no behaviour of its own.
 */
package com.pridatec.society.utils;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
