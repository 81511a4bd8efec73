/*
 * Runs Reed-Solomon error correction over one slice of a codeword byte array and writes the
 * corrected data codewords back into the same array. The slice can be corrected as one block, or
 * only its even or only its odd positions can be corrected as a separate block. A single decoder
 * over the 64-element field is built once and reused by every call.
 */
package app.barcode;

import com.google.zxing.ChecksumException;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import com.google.zxing.common.reedsolomon.GenericGF;

import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;

/**
 * This class implements Reed-Solomon decoding of interleaved symbols.
 */
public final class InterleavedDecoder {

  public final ReedSolomonDecoder decoder;

  public InterleavedDecoder() {
    decoder = new ReedSolomonDecoder(GenericGF.MAXICODE_FIELD_64);
  }

  public void correctErrors(byte[] codewordBytes,
                     int byteOffset,
                     int dataCodewords, 
                     int ecCodewords,
                     int interleaveId) throws ChecksumException {
    int numCodewords = dataCodewords + ecCodewords;
    // An interleaveId of 0 takes the whole range. An id of 1 takes the even positions and 2 takes
    // the odd ones. For example, 10 data and 20 error-correction codewords with id 2 give 15
    // values, taken from indices 1, 3, …, 29 into slots 0 through 14.
    int blocks = (interleaveId == 0 ? 1 : 2);

    int[] codewords = new int[numCodewords / blocks];
    for (int i = 0; i < numCodewords; i++) {
      if (interleaveId != 0) {
        if (i % 2 != interleaveId - 1) {
          continue;
        }
      }
      codewords[i / blocks] = codewordBytes[i + byteOffset] & 0xFF;
    }

    try {
      // Each block carries half of the error-correction codewords.
      decoder.decode(codewords, ecCodewords / blocks);
    } catch (ReedSolomonException ignored) {
      throw ChecksumException.getChecksumInstance();
    }

    // Only data positions are copied back, so corrected error-correction bytes stay uncorrected in
    // the array.
    for (int i = 0; i < dataCodewords; i++) {
      if (interleaveId != 0) {
        if (i % 2 != interleaveId - 1) {
          continue;
        }
      }
      codewordBytes[i + byteOffset] = (byte) codewords[i / blocks];
    }
  }

}
