/*
 * Reads a GIF from the stream once. decode parses the header, colour tables, graphic control
 * extensions and image blocks in stream order, and keeps one canvas (image) that each frame is
 * drawn onto. After every image the canvas becomes a bitmap appended to the frame chain, and that
 * frame's disposal mode is remembered for the next image. The stream is closed at the end, and
 * parseOk receives the result whether or not decoding succeeded.
 */
package com.garvador.gif;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * 解码GIF数据流：每一帧合成为整幅图片，按顺序连成GifFrame链表，解码结束后通过GifAction.parseOk通知结果
 */
public class GifDecoder {
	private static final int MAX_STACK_SIZE = 4096;

	private InputStream in;
	private GifAction action;

	private int width;
	private int height;
	private int[] gct; // 全局颜色表
	private int[] image; // 当前合成的整幅图片
	private int[] lastImage; // dispose为3时要恢复的图片

	// 图形控制扩展
	private int dispose;
	private boolean transparency;
	private int transIndex;
	private int delay;

	// 上一帧的区域和处置方式
	private int lastDispose;
	private int lix, liy, liw, lih;

	private byte[] block = new byte[256];
	private boolean blockEnd;

	private GifFrame firstFrame;
	private GifFrame lastFrame;
	private int frameCount;

	public GifDecoder(InputStream in, GifAction action) {
		this.in = in;
		this.action = action;
	}

	public void decode() {
		boolean ok;
		try {
			ok = readStream();
		} catch (IOException e) {
			ok = false;
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
		// Success needs both a clean parse and at least one frame; an IOException partway through
		// reports false even when earlier frames were built.
		action.parseOk(ok && frameCount > 0, frameCount);
	}

	/**
	 * 第一帧，其余帧通过nextFrame取得
	 */
	public GifFrame getFrame() {
		return firstFrame;
	}

	public int getFrameCount() {
		return frameCount;
	}

	private boolean readStream() throws IOException {
		if (read() != 'G' || read() != 'I' || read() != 'F') {
			return false;
		}
		skipBytes(3); // 版本号
		width = readShort();
		height = readShort();
		int packed = read();
		read(); // 背景色索引
		read(); // 像素宽高比
		if ((packed & 0x80) != 0) {
			// The low three bits give the table size as 2^(n+1), so n=7 gives 2 << 7 = 256
			// colours.
			gct = readColorTable(2 << (packed & 7));
		}
		// The canvas starts all zero, that is fully transparent, and is kept across frames.
		image = new int[width * height];
		while (true) {
			int code = read();
			switch (code) {
			case 0x2C: // 图像描述符
				readImage();
				break;
			case 0x21: // 扩展
				if (read() == 0xF9) {
					readGraphicControl();
				} else {
					skipBlocks();
				}
				break;
			case 0x3B: // 结束
				return true;
			default: // 数据流提前结束
				// Any other byte ends parsing, and it counts as success only if a frame was
				// already read.
				return frameCount > 0;
			}
		}
	}

	private void readGraphicControl() throws IOException {
		read(); // 块大小
		int packed = read();
		// Bits 2-4 hold the disposal method and bit 0 the transparency flag; the delay arrives in
		// hundredths of a second, so 5 becomes 50 ms.
		dispose = (packed & 0x1c) >> 2;
		transparency = (packed & 1) != 0;
		delay = readShort() * 10;
		transIndex = read();
		read(); // 块结束
	}

	private void readImage() throws IOException {
		int ix = readShort();
		int iy = readShort();
		int iw = readShort();
		int ih = readShort();
		int packed = read();
		boolean interlace = (packed & 0x40) != 0;
		int[] act = (packed & 0x80) != 0 ? readColorTable(2 << (packed & 7)) : gct;
		if (act == null) {
			throw new IOException("no color table");
		}
		// The transparent entry is set to 0 in a copy, which leaves the shared table untouched.
		// The drawing loop skips 0, so transparent pixels keep what the canvas already shows.
		if (transparency) {
			act = act.clone();
			act[transIndex] = 0;
		}
		byte[] pixels = decodeImageData(iw * ih);
		// When LZW stopped before the block terminator, the remaining sub-blocks are consumed so
		// that the next read starts at the next record.
		if (!blockEnd) {
			skipBlocks();
		}

		// 先按上一帧的处置方式处理画布
		if (lastDispose == 2) {
			// Disposal 2 clears the previous frame's rectangle to transparent, clipped to the
			// canvas.
			for (int y = liy; y < liy + lih && y < height; y++) {
				for (int x = lix; x < lix + liw && x < width; x++) {
					image[y * width + x] = 0;
				}
			}
		} else if (lastDispose == 3 && lastImage != null) {
			System.arraycopy(lastImage, 0, image, 0, image.length);
		}
		if (dispose == 3) {
			// For disposal 3 the canvas is saved before this frame is drawn, so the next image
			// restores the state from before this frame.
			lastImage = image.clone();
		}

		int pass = 1;
		int inc = 8;
		int line = 0;
		for (int i = 0; i < ih; i++) {
			int row = i;
			// Interlaced rows arrive in four passes: start 0 step 8, start 4 step 8, start 2 step
			// 4, start 1 step 2. For ih=10, data rows map to canvas rows 0, 8, 4, 2, 6, 1, 3, 5,
			// 7, 9.
			if (interlace) {
				if (line >= ih) {
					pass++;
					switch (pass) {
					case 2:
						line = 4;
						break;
					case 3:
						line = 2;
						inc = 4;
						break;
					case 4:
						line = 1;
						inc = 2;
						break;
					}
				}
				row = line;
				line += inc;
			}
			int y = iy + row;
			if (y >= height) {
				continue;
			}
			for (int x = 0; x < iw && ix + x < width; x++) {
				// pixels is indexed in data order (i), while the canvas row comes from the
				// interlace mapping above.
				int c = act[pixels[i * iw + x] & 0xff];
				if (c != 0) {
					image[y * width + ix + x] = c;
				}
			}
		}

		// createBitmap copies the canvas, so later frames drawn onto image do not change this
		// frame. A missing or zero delay becomes 100 ms.
		GifFrame frame = new GifFrame(Bitmap.createBitmap(image, width, height, Bitmap.Config.ARGB_8888),
				delay > 0 ? delay : 100);
		if (firstFrame == null) {
			firstFrame = frame;
		} else {
			lastFrame.nextFrame = frame;
		}
		lastFrame = frame;
		frameCount++;

		lastDispose = dispose;
		lix = ix;
		liy = iy;
		liw = iw;
		lih = ih;
		// Control values apply to one image only. They are reset so that a later image without its
		// own extension is drawn opaque, with disposal 0 and the default delay.
		dispose = 0;
		transparency = false;
		delay = 0;
	}

	/**
	 * LZW解码一帧的颜色索引
	 */
	private byte[] decodeImageData(int npix) throws IOException {
		byte[] pixels = new byte[npix];
		short[] prefix = new short[MAX_STACK_SIZE];
		byte[] suffix = new byte[MAX_STACK_SIZE];
		byte[] stack = new byte[MAX_STACK_SIZE + 1];

		int dataSize = read();
		// With dataSize 8, the clear code is 256, the end code 257 and the first free code 258,
		// and codes start 9 bits wide with mask 511.
		int clear = 1 << dataSize;
		int endOfInformation = clear + 1;
		int available = clear + 2;
		int oldCode = -1;
		int codeSize = dataSize + 1;
		int codeMask = (1 << codeSize) - 1;
		for (int code = 0; code < clear; code++) {
			prefix[code] = 0;
			suffix[code] = (byte) code;
		}

		int datum = 0, bits = 0, count = 0, bi = 0, first = 0, top = 0, pi = 0;
		blockEnd = false;
		while (pi < npix) {
			if (top == 0) {
				if (bits < codeSize) {
					if (count == 0) {
						count = readBlock();
						if (count <= 0) {
							// A zero-length sub-block (the terminator) ends decoding; blockEnd
							// tells readImage that the terminator was already consumed.
							blockEnd = true;
							break;
						}
						bi = 0;
					}
					datum += (block[bi] & 0xff) << bits;
					bits += 8;
					bi++;
					count--;
					continue;
				}
				int code = datum & codeMask;
				datum >>= codeSize;
				bits -= codeSize;
				// A code beyond the next free entry, or the end code, stops decoding; pixels not
				// yet written stay at index 0.
				if (code > available || code == endOfInformation) {
					break;
				}
				if (code == clear) {
					codeSize = dataSize + 1;
					codeMask = (1 << codeSize) - 1;
					available = clear + 2;
					oldCode = -1;
					continue;
				}
				if (oldCode == -1) {
					// The first code after a clear is output as it is and seeds oldCode and first.
					stack[top++] = suffix[code];
					oldCode = code;
					first = code;
					continue;
				}
				int inCode = code;
				if (code == available) {
					// A code not yet in the table expands to the previous string plus that
					// string's own first byte.
					stack[top++] = (byte) first;
					code = oldCode;
				}
				// Walks the prefix chain and pushes suffix bytes, so the stack holds the string
				// reversed and is popped one pixel per loop.
				while (code > clear) {
					stack[top++] = suffix[code];
					code = prefix[code];
				}
				first = suffix[code] & 0xff;
				stack[top++] = (byte) first;
				if (available < MAX_STACK_SIZE) {
					prefix[available] = (short) oldCode;
					suffix[available] = (byte) first;
					available++;
					// When the next free code reaches a power of two, the width grows by one bit.
					// At available 512 with mask 511, the mask becomes 1023 and codes are 10 bits
					// wide. Growth stops at 12 bits (4096).
					if ((available & codeMask) == 0 && available < MAX_STACK_SIZE) {
						codeSize++;
						codeMask += available;
					}
				}
				oldCode = inCode;
			}
			top--;
			pixels[pi++] = stack[top];
		}
		return pixels;
	}

	private int[] readColorTable(int ncolors) throws IOException {
		int[] tab = new int[ncolors];
		for (int i = 0; i < ncolors; i++) {
			int r = read();
			int g = read();
			int b = read();
			// Entries are opaque ARGB, so a real colour is never 0.
			tab[i] = 0xff000000 | (r << 16) | (g << 8) | b;
		}
		return tab;
	}

	private int readBlock() throws IOException {
		int n = read();
		int done = 0;
		while (done < n) {
			// InputStream.read may return fewer bytes than asked, so this loops until the whole
			// sub-block (at most 255 bytes) is in block.
			int c = in.read(block, done, n - done);
			if (c == -1) {
				throw new IOException("unexpected end of gif");
			}
			done += c;
		}
		return n;
	}

	private void skipBlocks() throws IOException {
		while (readBlock() > 0) {
		}
	}

	private void skipBytes(int n) throws IOException {
		for (int i = 0; i < n; i++) {
			read();
		}
	}

	private int read() throws IOException {
		int c = in.read();
		if (c == -1) {
			throw new IOException("unexpected end of gif");
		}
		return c;
	}

	private int readShort() throws IOException {
		// Little-endian: the bytes 0x40 0x01 give 320.
		return read() | (read() << 8);
	}
}
