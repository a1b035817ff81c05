/*
 * Wraps single platform calls in static helpers, so that callers reach an API through one method
 * each: a listener cast, an audio track builder, a codec performance point, a view's root window
 * insets and a file system exception.
 */
package com.obvovia.cakemaster

import android.media.AudioRouting
import android.media.AudioTrack
import android.media.MediaCodecInfo
import android.view.WindowInsets
import com.unity3d.services.ads.adunit.AdUnitRelativeLayout
import com.unity3d.services.ads.video.VideoPlayerView
import java.nio.file.FileSystemException

// Outlined calls to platform APIs that are not available on every API level.
object `LinkFollowing$$ExternalSyntheticApiModelOutline0` {
  /**
   * A null listener passes through as null, while a non-null object that is not a routing-change
   * listener throws ClassCastException.
   */
  @JvmStatic
  fun m(listener: Any?): AudioRouting.OnRoutingChangedListener? =
    listener as AudioRouting.OnRoutingChangedListener?

  @JvmStatic
  fun m(): AudioTrack.Builder = AudioTrack.Builder()

  @JvmStatic
  fun m(width: Int, height: Int, frameRate: Int): MediaCodecInfo.VideoCapabilities.PerformancePoint =
    MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate)

  /**
   * Returns null while the layout is not attached to a window.
   */
  @JvmStatic
  fun m(layout: AdUnitRelativeLayout): WindowInsets? = layout.rootWindowInsets

  @JvmStatic
  fun m(msg: String?): FileSystemException = FileSystemException(msg)

  @JvmStatic
  fun m_2() {}

  @JvmStatic
  fun m(view: VideoPlayerView, int: Int) {
    view.setAudioFocusRequest(int)
  }

  @JvmStatic
  fun `m$1`() {}

  @JvmStatic
  fun `m$2`() {}

  @JvmStatic
  fun `m$3`() {}
}
