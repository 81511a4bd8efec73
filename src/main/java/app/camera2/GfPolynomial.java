/*
 * One class serving several roles, chosen by the kind tag each constructor sets. With kind 4 it is
 * a polynomial over integers modulo 929, with coefficients stored highest degree first and leading
 * zeros stripped. That form supports add, subtract, negate, scale, multiply and Horner evaluation.
 * As a BodyConverter it reads an HTTP response body through the value adapter held in
 * coefficients, using the reporter's strictness, and requires the whole document to be consumed.
 * Other constructors store a quirk set, a feature set or two counters in the same two fields.
 */
package app.camera2;

import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.ValueNode;

import converter.BodyConverter;

import feature.FeatureGuard;
import feature.FeatureSet;

import http.HttpResponse;

import json.ErrorReporter;
import json.ValueAdapter;

import jsonstream.JsonInput;

import pdf417.ModulusField;

import quirk.QuirkList;

public final class GfPolynomial implements BodyConverter {
   /**
    * Role tag: 0 quirk set, 1 feature set, 3 counters, 4 modular polynomial; the three-argument
    * constructor may set any other value.
    */
   public final int kind;

   public final Object gf;

   /**
    * Meaning depends on kind: an int[] of coefficients, highest degree first, for kind 4;
    * otherwise the adapter, set or counter passed in.
    */
   public Object coefficients;

   public GfPolynomial(Object target, Object factor, int n) {
      this.kind = n;
      this.gf = target;
      this.coefficients = factor;
   }

   @Override
   public final Object fromJson(Object response) {
      HttpResponse httpResponse = (HttpResponse) response;
      ErrorReporter gsonInstance = (ErrorReporter) this.gf;
      HttpResponse.CharsetReader body = httpResponse.reader;

      // The charset reader is created once and cached on the response, so later reads share it.
      if (body == null) {
         body = new HttpResponse.CharsetReader(httpResponse.source(), httpResponse.charset());
         httpResponse.reader = body;
      }

      Objects.requireNonNull(gsonInstance);
      JsonInput jsonReader = new JsonInput(body);
      // Copies the reporter's strictness so the reader's leniency matches the configured reporter.
      jsonReader.strictness = gsonInstance.strictness;
      try {
         Object result = ((ValueAdapter) this.coefficients).read(jsonReader);
         // Any token left after the first value, such as a second object, raises this error
         // instead of being ignored.
         if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
            throw new JsonIOException("JSON document was not fully consumed.");
         }
         return result;
      } finally {
         // The response is closed whether reading succeeds or throws.
         httpResponse.close();
      }
   }

   public final GfPolynomial add(GfPolynomial reedSolomonEncoder) {
      // Polynomials from different fields cannot be combined, so a field mismatch is refused.
      if (!((ModulusField) this.gf).equals((Object) ((ModulusField) reedSolomonEncoder.gf))) {
         throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
      } else if (this.isZero()) {
         return reedSolomonEncoder;
      } else if (reedSolomonEncoder.isZero()) {
         return this;
      } else {
         int[] larger = (int[]) this.coefficients;
         int[] otherCoefficients = (int[]) reedSolomonEncoder.coefficients;

         if (larger.length <= otherCoefficients.length) {
            int[] temp = larger;
            larger = otherCoefficients;
            otherCoefficients = temp;
         }

         int[] sumDiff = new int[larger.length];
         // Arrays are aligned at their low-degree end. With lengths 4 and 2, lengthDiff is 2, so
         // the top two coefficients copy over unchanged and the last two are summed.
         int lengthDiff = larger.length - otherCoefficients.length;
         System.arraycopy((Object) larger, 0, (Object) sumDiff, 0, lengthDiff);

         for (int i = lengthDiff; i < larger.length; ++i) {
            ModulusField field = (ModulusField) this.gf;
            int result = otherCoefficients[i - lengthDiff] + larger[i];
            Objects.requireNonNull(field);
            // For values below 929 the sum is under 1858, so one remainder brings it back into
            // range: 900 + 50 = 950 gives 21.
            sumDiff[i] = result % 929;
         }

         // The constructor strips any leading zeros the sum produces, such as 928 + 1 in the top
         // position of equal-length inputs.
         return new GfPolynomial((ModulusField) this.gf, sumDiff);
      }
   }

   public final int evaluate(int x) {
      // At x = 0 only the constant term survives.
      if (x == 0) {
         return this.coefficient(0);
      } else {
         int[] coeffs = (int[]) this.coefficients;
         int result;
         int i;
         int len;
         // At x = 1 every power is 1, so the value is the sum of the coefficients mod 929.
         if (x == 1) {
            result = 0;
            len = coeffs.length;

            for (i = 0; i < len; ++i) {
               int coeff = coeffs[i];
               Objects.requireNonNull((ModulusField) this.gf);
               result = (result + coeff) % 929;
            }

            return result;
         } else {
            // Horner's rule from the highest coefficient: for [2, 3], which is 2x + 3, at x = 5
            // the loop computes 5*2 + 3 = 13.
            result = coeffs[0];
            len = coeffs.length;

            for (i = 1; i < len; ++i) {
               ModulusField field = (ModulusField) this.gf;
               int mulResult = ((ModulusField) this.gf).multiply(x, result) + ((int[]) this.coefficients)[i];
               Objects.requireNonNull(field);
               result = mulResult % 929;
            }

            return result;
         }
      }
   }

   /**
    * The argument is a constant factor applied to each coefficient; 0 gives the field's zero
    * polynomial and 1 returns this unchanged.
    */
   public final GfPolynomial scale(int degree) {
      if (degree == 0) {
         return ((ModulusField) this.gf).zero;
      } else if (degree == 1) {
         return this;
      } else {
         int size = ((int[]) this.coefficients).length;
         int[] product = new int[size];

         for (int i = 0; i < size; ++i) {
            product[i] = ((ModulusField) this.gf).multiply(((int[]) this.coefficients)[i], degree);
         }

         return new GfPolynomial((ModulusField) this.gf, product);
      }
   }

   public final GfPolynomial multiply(GfPolynomial reedSolomonEncoder) {
      if (!((ModulusField) this.gf).equals((Object) ((ModulusField) reedSolomonEncoder.gf))) {
         throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
      } else if (!this.isZero() && !reedSolomonEncoder.isZero()) {
         int[] aCoeffs = (int[]) this.coefficients;
         int aLength = aCoeffs.length;
         int[] bCoeffs = (int[]) reedSolomonEncoder.coefficients;
         int bLength = bCoeffs.length;
         // A product of degrees m and n has m + n + 1 terms, hence aLength + bLength - 1 slots.
         int[] product = new int[aLength + bLength - 1];

         for (int i = 0; i < aLength; ++i) {
            int aVal = aCoeffs[i];

            for (int j = 0; j < bLength; ++j) {
               int index = i + j;
               ModulusField field = (ModulusField) this.gf;
               // Each pair adds into slot i + j; for example [1, 1] times [1, 2], that is (x +
               // 1)(x + 2), gives [1, 3, 2].
               int result = product[index] + ((ModulusField) this.gf).multiply(aVal, bCoeffs[j]);
               Objects.requireNonNull(field);
               product[index] = result % 929;
            }
         }

         return new GfPolynomial((ModulusField) this.gf, product);
      } else {
         // If either factor is zero the product is the field's shared zero polynomial.
         return ((ModulusField) this.gf).zero;
      }
   }

   public final GfPolynomial negate() {
      int size = ((int[]) this.coefficients).length;
      int[] flipped = new int[size];

      for (int i = 0; i < size; ++i) {
         ModulusField field = (ModulusField) this.gf;
         int value = ((int[]) this.coefficients)[i];
         Objects.requireNonNull(field);
         // The outer remainder maps 0 to 0 rather than 929; for example 5 becomes 924.
         flipped[i] = (929 - value) % 929;
      }

      return new GfPolynomial((ModulusField) this.gf, flipped);
   }

   public final GfPolynomial subtract(GfPolynomial reedSolomonEncoder) {
      if (!((ModulusField) this.gf).equals((Object) ((ModulusField) reedSolomonEncoder.gf))) {
         throw new IllegalArgumentException("ModulusPolys do not have same ModulusGF field");
      } else {
         // Subtracting zero returns this; otherwise the negation is added, and add repeats the
         // field check.
         return reedSolomonEncoder.isZero() ? this : this.add(reedSolomonEncoder.negate());
      }
   }

   public final int coefficient(int degree) {
      // Degrees count from the end of the array: for [2, 3], coefficient(1) is 2 and
      // coefficient(0) is 3.
      return ((int[]) this.coefficients)[((int[]) this.coefficients).length - 1 - degree];
   }

   public final int degree() {
      return ((int[]) this.coefficients).length - 1;
   }

   public final boolean isZero() {
      // Depends on the two-argument constructor's stripping, where only an all-zero input keeps a
      // leading 0, stored as [0].
      return ((int[]) this.coefficients)[0] == 0;
   }

   @Override
   public final String toString() {
      // Only kind 4 renders the polynomial; every other kind falls back to Object's toString.
      switch (this.kind) {
         case 2:
         case 3:
         default:
            return super.toString();
         case 4:
            // The capacity estimate allows about eight characters per degree.
            StringBuilder result = new StringBuilder(this.degree() * 8);
            int degree = this.degree();

            while (true) {
               if (degree < 0) {
                  return result.toString();
               }

               int coefficient = this.coefficient(degree);
               if (coefficient != 0) {
                  if (coefficient < 0) {
                     result.append(" - ");
                     coefficient = -coefficient;
                  } else if (result.length() > 0) {
                     result.append(" + ");
                  }

                  // A coefficient of 1 is printed only in the constant term, so [1, 0, 5] prints
                  // as x^2 + 5.
                  if (degree == 0 || coefficient != 1) {
                     result.append(coefficient);
                  }

                  if (degree != 0) {
                     if (degree == 1) {
                        result.append('x');
                     } else {
                        result.append("x^");
                        result.append(degree);
                     }
                  }
               }

               --degree;
            }
         }
   }

   public GfPolynomial(QuirkList ignored) {
      this.kind = 0;
      this.gf = ignored;
      // Copies the quirk entries into a fresh set, so duplicates collapse; a null list gives an
      // empty set.
      this.coefficients = ignored != null ? new HashSet(new ArrayList(ignored.entries)) : Collections.emptySet();
   }

   public GfPolynomial(ValueNode type) {
      this.kind = 1;
      this.coefficients = new FeatureSet();
      this.gf = type;
      FeatureGuard.ensureInitialized();
   }

   public GfPolynomial() {
      this.kind = 3;
      this.gf = new AtomicInteger();
      this.coefficients = new AtomicInteger();
   }

   /**
    * Kind 4 constructor; the field supplies multiply, zero and equality for the arithmetic
    * methods.
    */
   public GfPolynomial(ModulusField reedSolomonEncoder, int[] primitive) {
      this.kind = 4;
      // An empty array cannot represent any polynomial, not even zero, so it is rejected.
      if (primitive.length == 0) {
         throw new IllegalArgumentException();
      } else {
         this.gf = reedSolomonEncoder;
         int coefficients = primitive.length;
         int firstNonZero;

         // Leading zeros are dropped so that degree() and isZero() can read the first slot: [0, 0,
         // 3, 1] is stored as [3, 1], and [0, 0] as [0].
         if (coefficients > 1 && primitive[0] == 0) {
            firstNonZero = 1;

            while (firstNonZero < coefficients && primitive[firstNonZero] == 0) {
               ++firstNonZero;
            }

            if (firstNonZero == coefficients) {
               this.coefficients = new int[]{0};
            } else {
               int[] result = new int[coefficients - firstNonZero];
               this.coefficients = result;
               System.arraycopy((Object) primitive, firstNonZero, (Object) result, 0, result.length);
            }
         } else {
            // With no leading zero, or a single element, the caller's own array is kept, so later
            // changes to it show through.
            this.coefficients = primitive;
         }

      }
   }
}
