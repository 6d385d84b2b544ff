package com.adkit.common;

import com.elroren.music.player.imusic.R;

/**
 * Dimension resources of the ad views.
 */
public class Dimens {

    public static final int bannerHeight = R.dimen.ad_banner_height;

}
