package com.taldatec.mars24.utils.download;

import android.support.v4.content.FileProvider;

/**
 * 应用文件提供商
 */
public class AppFileProvider extends FileProvider {

}
