// Stand-in for com.luck.picture.lib.config.LanguageConfig of the PictureSelector 2.x releases the app
// was written against: the served release (io.github.lucksiege:pictureselector v2.7.3-rc10) has
// this class as com.luck.picture.lib.language.LanguageConfig; this one takes its values from there.
package com.luck.picture.lib.config;

public class LanguageConfig {
    /** The picker follows the system language: the served release's "no language set" value. */
    public static final int UNKNOWN_LANGUAGE = -2;
    public static final int ENGLISH = com.luck.picture.lib.language.LanguageConfig.ENGLISH;
}
