/*
 * Decodes compressed video frames for one camera into a Surface through MediaCodec. createDecoder
 * must run first; it builds the format and codec, starts it and sets the flag read by getStart.
 * Each decodeFrame call pushes one frame in without waiting, then renders the output frames that
 * are ready, falling back to decodeFlush to flush or fully reset the codec on errors. decodeFrame
 * and release synchronize on the same codec object.
 */
package com.raldatro.uvc;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

public class MrVideoDecoder {
	public static final String TAG = "MrVideoDecoder";
	public static final String H264_MIME = MediaFormat.MIMETYPE_VIDEO_AVC;
	public static final String H265_MIME = MediaFormat.MIMETYPE_VIDEO_HEVC;
	public static final String MJPEG_MINE = "video/mjpeg";

	private MediaCodec mDecoder = null;
	private MediaFormat mFormat = null;
	private Surface mSurface = null;

	private ByteBuffer[] mInputBuffers;
	private ByteBuffer[] mOutputBuffers;
	private MediaCodec.BufferInfo mBufferInfo;

	private boolean bDecoderStart = false;
	private int mCameraID = -1;

	public MrVideoDecoder(int cameraID) {
		mCameraID = cameraID;
	}

	public void createDecoder(int width, int height, String mine,
			Surface surface) {

		try {
			mSurface = surface;
			mFormat = MediaFormat.createVideoFormat(mine, width, height);

			if (H264_MIME.equals(mine)) {
				// For H.264 above 576x432 (248832 pixels), the platform's default decoder for the
				// type is used. For example, 640x480 = 307200 uses the default, while 320x240 =
				// 76800 uses the named software decoder.
				if (width * height > 576 * 432) {
					mDecoder = MediaCodec.createDecoderByType(mine);
				} else {
					// 小分辨率采用google软解码器
					mDecoder = MediaCodec
							.createByCodecName("OMX.google.h264.decoder");
				}
			} else {
				mDecoder = MediaCodec.createDecoderByType(mine);
			}

			mDecoder.configure(mFormat, mSurface, null, 0);
			Log.d(TAG, "MR camera " + mCameraID + " mime " + mine + " dim "
					+ width + "x" + height + " decoder start before" );
			mDecoder.start();
			Log.d(TAG, "MR camera " + mCameraID + " mime " + mine + " dim "
					+ width + "x" + height + " decoder start after" );
			mBufferInfo = new MediaCodec.BufferInfo();
			mInputBuffers = mDecoder.getInputBuffers();
			mOutputBuffers = mDecoder.getOutputBuffers();
			mOutputBuffers = mDecoder.getOutputBuffers();

			bDecoderStart = true;

		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			// After a failure getStart() returns false and the decoder is released.
			bDecoderStart = false;
			release();

		}

	}

	/**
	 * With reset true and a surface present, the codec is reset and reconfigured from the stored
	 * format and surface; otherwise it is only flushed. After release the codec is null and this
	 * does nothing.
	 */
	public void decodeFlush(boolean reset) {
		if (mDecoder != null) {
			if (reset && mSurface != null) {

				try {
					mDecoder.reset();
					mDecoder.configure(mFormat, mSurface, null, 0);
					mDecoder.start();
					Log.d(TAG, "decoder reset");

					mInputBuffers = mDecoder.getInputBuffers();
					mOutputBuffers = mDecoder.getOutputBuffers();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Log.d(TAG, "decoder flush");
				mDecoder.flush();
			}
		}
	}

	public int decodeFrame(byte[] data, int size) {
		synchronized (mDecoder) {

			int ret = -1;

			try {
				// With a timeout of 0, the frame is dropped at once when no input buffer is free,
				// and ret stays -1.
				int inputIndex = mDecoder.dequeueInputBuffer(0);
				int outIndex = 0;
				if (inputIndex >= 0) {
					ByteBuffer inputBuffer = mDecoder
							.getInputBuffer(inputIndex);
					if (inputBuffer != null) {
						inputBuffer.clear();
						inputBuffer.put(data, 0, size);
						// The timestamp comes from mBufferInfo, which holds the values of the last
						// dequeued output buffer.
						mDecoder.queueInputBuffer(inputIndex, 0, size,
								mBufferInfo.presentationTimeUs, 0);
						ret = 0;
					} else {
						Log.d(TAG,
								"decoder dequeueInputBuffer return inputBuffer == null");
						decodeFlush(false);
					}
				} else {
					// -1 is MediaCodec.INFO_TRY_AGAIN_LATER and is only logged; any other negative
					// index triggers a flush.
					if (inputIndex == -1) {
						Log.d(TAG,
								"decoder dequeueInputBuffer return inputIndex: "
										+ inputIndex);
					} else {
						Log.d(TAG,
								"decoder dequeueInputBuffer return inputIndex: "
										+ inputIndex);
						decodeFlush(false);
					}
				}
				while (outIndex >= 0) {

					// Waits up to 500 microseconds per output buffer and renders each to the
					// surface until none is ready. -3 and -2 are the buffers-changed and
					// format-changed signals, and the format change also makes the call return -1.
					outIndex = mDecoder.dequeueOutputBuffer(mBufferInfo, 500);
					if (outIndex >= 0) {
						mDecoder.releaseOutputBuffer(outIndex, true);
					} else {
						if (outIndex == -3) {
							Log.d(TAG, "decoder buffer changed");
						} else if (outIndex == -2) {
							Log.d(TAG, "decoder format changed");
							ret = -1;
						} else if (outIndex == -1) {

						} else {
							Log.d(TAG,
									"decoder dequeueOutputBuffer return outIndex: "
											+ outIndex);
							decodeFlush(true);
							ret = -1;
						}
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				decodeFlush(true);
				ret = -1;

			}
			return ret;

		}
	}

	public boolean getStart() {
		return bDecoderStart;
	}

	public void release() {
		if (mDecoder != null) {
			// The flag is cleared before taking the lock. The release in finally runs even if stop
			// throws.
			bDecoderStart = false;

			synchronized (mDecoder) {
				try {
					mDecoder.stop();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					mDecoder.release();
					mDecoder = null;
					mSurface = null;
					Log.d(TAG, "MR camera " + mCameraID + " decoder release!");
				}
			}
		}
	}

}
