package barcode.detect;

import com.google.zxing.common.detector.MathUtils;
import com.google.zxing.NotFoundException;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;

/**
 * <p>
 * Detects a candidate barcode-like rectangular region within an image. It
 * starts around the given point and increases the size of the candidate
 * region until it finds a white rectangular region. By keeping track of the
 * last black points it encountered, it determines the corners of the barcode.
 * </p>
 */
public final class WhiteRectangleDetector {

  public final BitMatrix image;
  public final int height;
  public final int width;
  public final int leftInit;
  public final int rightInit;
  public final int downInit;
  public final int upInit;

  /**
   * @param image barcode image to find a rectangle in
   * @param initSize initial size of search area around center
   * @param x x position of search center
   * @param y y position of search center
   * @throws NotFoundException if image is too small to accommodate {@code initSize}
   */
  public WhiteRectangleDetector(BitMatrix image, int initSize, int x, int y) throws NotFoundException {
    this.image = image;
    this.height = image.getHeight();
    this.width = image.getWidth();
    // Integer halving: initSize 10 or 11 both give halfsize 5, so the start square spans x-5..x+5,
    // 11 pixels wide.
    int halfsize = initSize / 2;
    this.leftInit = x - halfsize;
    this.rightInit = x + halfsize;
    this.downInit = y - halfsize;
    this.upInit = y + halfsize;
    // The whole start square must fit inside the image; initSize 10 at x = 3 gives leftInit -2 and
    // throws.
    if (this.downInit < 0 || this.leftInit < 0 || this.upInit >= height || this.rightInit >= width) {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  /**
   * @param start first coordinate of the segment to test
   * @param end last coordinate of the segment to test
   * @param fixed the coordinate that stays fixed along the segment
   * @param horizontal whether the segment runs horizontally (fixed is a row)
   * or vertically (fixed is a column)
   * @return true if a black pixel exists on the segment
   */
  public boolean containsBlackPoint(int start, int end, int fixed, boolean horizontal) {
    // Both ends are inclusive. A horizontal segment is row fixed over columns start..end; get
    // takes (column, row).
    if (horizontal) {
      for (int x = start; x <= end; x++) {
        if (image.get(x, fixed)) {
          return true;
        }
      }
    } else {
      for (int y = start; y <= end; y++) {
        if (image.get(fixed, y)) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * <p>
   * Detects a candidate barcode-like rectangular region within an image. It
   * starts around the given point and increases the size of the candidate
   * region until it finds a white rectangular region.
   * </p>
   * 
   * @return {@link ResultPoint}[] describing the four corners of the
   * rectangular region
   * @throws NotFoundException if no such region can be found
   */
  public ResultPoint[] detect() throws NotFoundException {
    int left = leftInit;
    int right = rightInit;
    int down = downInit;
    int up = upInit;
    boolean sizeExceeded = false;
    boolean aBlackPointFoundOnBorder = true;
    boolean atLeastOneBlackPointFoundOnBorder = false;

    boolean atLeastOneBlackPointFoundOnRight = false;
    boolean atLeastOneBlackPointFoundOnBottom = false;
    boolean atLeastOneBlackPointFoundOnLeft = false;
    boolean atLeastOneBlackPointFoundOnTop = false;

    // Each round pushes the four sides outward in turn; another round follows only if some side
    // moved past a black border in this round.
    while (aBlackPointFoundOnBorder) {

      aBlackPointFoundOnBorder = false;

      // .....
      // . |
      // .....
      boolean rightBorderNotWhite = true;
      // Moves the right edge outward while its column holds black, or while no black column has
      // been met yet; it stops at the first white column after black. The other three sides follow
      // the same rule.
      while ((rightBorderNotWhite || !atLeastOneBlackPointFoundOnRight) && right < width) {
        rightBorderNotWhite = containsBlackPoint(down, up, right, false);
        if (rightBorderNotWhite) {
          right++;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnRight = true;
        } else if (!atLeastOneBlackPointFoundOnRight) {
          right++;
        }
      }

      // Reaching the image edge means no white border enclosed the black area, so detection fails.
      if (right >= width) {
        sizeExceeded = true;
        break;
      }

      // .....
      // . .
      // \___-
      boolean bottomBorderNotWhite = true;
      while ((bottomBorderNotWhite || !atLeastOneBlackPointFoundOnBottom) && up < height) {
        bottomBorderNotWhite = containsBlackPoint(left, right, up, true);
        if (bottomBorderNotWhite) {
          up++;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnBottom = true;
        } else if (!atLeastOneBlackPointFoundOnBottom) {
          up++;
        }
      }

      if (up >= height) {
        sizeExceeded = true;
        break;
      }

      // .....
      // | .
      // -___/
      boolean leftBorderNotWhite = true;
      while ((leftBorderNotWhite || !atLeastOneBlackPointFoundOnLeft) && left >= 0) {
        leftBorderNotWhite = containsBlackPoint(down, up, left, false);
        if (leftBorderNotWhite) {
          left--;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnLeft = true;
        } else if (!atLeastOneBlackPointFoundOnLeft) {
          left--;
        }
      }

      if (left < 0) {
        sizeExceeded = true;
        break;
      }

      // .___-
      // .   |
      // .....
      boolean topBorderNotWhite = true;
      while ((topBorderNotWhite || !atLeastOneBlackPointFoundOnTop) && down >= 0) {
        topBorderNotWhite = containsBlackPoint(left, right, down, true);
        if (topBorderNotWhite) {
          down--;
          aBlackPointFoundOnBorder = true;
          atLeastOneBlackPointFoundOnTop = true;
        } else if (!atLeastOneBlackPointFoundOnTop) {
          down--;
        }
      }

      if (down < 0) {
        sizeExceeded = true;
        break;
      }

      // Only rounds that met black set this, and the corner search below requires it.
      if (aBlackPointFoundOnBorder) {
        atLeastOneBlackPointFoundOnBorder = true;
      }

    }

    if (!sizeExceeded && atLeastOneBlackPointFoundOnBorder) {

      // The width of the final box bounds the diagonal scan length for all four corners.
      int maxSize = right - left;

      ResultPoint z = null;
      // Diagonals are tried from length 1 upward, so the first hit is the black pixel nearest the
      // corner at (left, up). Each corner search throws if nothing is found.
      for (int i = 1; i < maxSize; i++) {
        z = findBlackPoint(left, up - i, left + i, up);
        if (z != null) {
          break;
        }
      }

      if (z == null) {
        throw NotFoundException.getNotFoundInstance();
      }

      ResultPoint t = null;
      //go down right
      for (int i = 1; i < maxSize; i++) {
        t = findBlackPoint(left, down + i, left + i, down);
        if (t != null) {
          break;
        }
      }

      if (t == null) {
        throw NotFoundException.getNotFoundInstance();
      }

      ResultPoint x = null;
      //go down left
      for (int i = 1; i < maxSize; i++) {
        x = findBlackPoint(right, down + i, right - i, down);
        if (x != null) {
          break;
        }
      }

      if (x == null) {
        throw NotFoundException.getNotFoundInstance();
      }

      ResultPoint y = null;
      //go up left
      for (int i = 1; i < maxSize; i++) {
        y = findBlackPoint(right, up - i, right - i, up);
        if (y != null) {
          break;
        }
      }

      if (y == null) {
        throw NotFoundException.getNotFoundInstance();
      }

      float cornerX = y.getX();
      float cornerY = y.getY();
      float a = t.getX();
      float b = t.getY();
      float c = z.getX();
      float d = z.getY();
      float e = x.getX();
      float f = x.getY();

      // The one-pixel offsets applied to each point depend on whether the point found near (right,
      // up) lies in the left or right half of the image.
      if (cornerX < width / 2.0f) {
        return new ResultPoint[]{
            new ResultPoint(a - 1.0f, b + 1.0f),
            new ResultPoint(c + 1.0f, d + 1.0f),
            new ResultPoint(e - 1.0f, f - 1.0f),
            new ResultPoint(cornerX + 1.0f, cornerY - 1.0f),
        };
      } else {
        return new ResultPoint[]{
            new ResultPoint(a + 1.0f, b + 1.0f),
            new ResultPoint(c + 1.0f, d - 1.0f),
            new ResultPoint(e - 1.0f, f + 1.0f),
            new ResultPoint(cornerX - 1.0f, cornerY - 1.0f),
        };
      }

    }
    throw NotFoundException.getNotFoundInstance();
  }

  /**
   * Walks the line from (aX, aY) to (bX, bY) and returns the first black
   * pixel found on it.
   *
   * @param aX starting horizontal point
   * @param aY starting vertical point
   * @param bX ending horizontal point
   * @param bY ending vertical point
   *
   * @return {@link ResultPoint} describing the location of any black pixel
   * or null if no black pixel can be found
   */
  public ResultPoint findBlackPoint(float aX, float aY, float bX, float bY) {
    // Compute the distance between the source and dest points
    int distance = MathUtils.round(MathUtils.distance(aX, aY, bX, bY));
    // Calculate the slope step in both dimensions
    float xStep = (bX - aX) / (float) distance;
    // When distance is 0 the steps are NaN or infinite, but the loop below then runs no iterations
    // and null is returned.
    float yStep = (bY - aY) / (float) distance;
    // Traverse the line looking for a black pixel
    for (int i = 0; i < distance; i ++) {
      // Samples run from i = 0 to distance - 1, so (aX, aY) is tested and (bX, bY) itself is not.
      int x = MathUtils.round(i * xStep + aX);
      int y =  MathUtils.round(i * yStep + aY);
      if (image.get(x, y)) {
        return new ResultPoint(x, y);
      }
    }
    return null;
  }

}
