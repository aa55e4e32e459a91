/*
 * Static helpers that turn counts, token prices, USD amounts and percentages into display strings
 * through DecimalFormat patterns. The price helpers return a fallback such as -- for null or
 * negative input. Several of them set RoundingMode.DOWN, so extra digits are cut off rather than
 * rounded.
 */
package app.market.model;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberFormats {
    /**
     * Below 1000 the plain number is shown; otherwise one decimal with a B, M or K suffix, so
     * 1234567 gives 1.2M, rounded half-even by default.
     */
    public static String formatCompact(long number) {
        if (number < 1000) {
            return String.valueOf(number);
        }

        DecimalFormat format = new DecimalFormat("###.0");
        if (number >= 1000000000) {
            return format.format(((double) number) / 1000000000) + "B";
        }
        if (number >= 1000000) {
            return format.format(((double) number) / 1000000) + "M";
        }
        return format.format(((double) number) / 1000) + "K";
    }

    public static String formatPrice(Double price, Integer accuracy) {
        return formatPriceWithFallback(price, accuracy, "--");
    }

    /**
     * Fraction digits are the accuracy capped at 10, or 4 when accuracy is null or negative. The #
     * digits drop trailing zeros and DOWN truncates, so 1.23456 with accuracy 2 gives 1.23.
     */
    public static String formatPriceWithFallback(Double price, Integer accuracy, String fallback) {
        if (price == null || price < 0) {
            return fallback;
        }
        StringBuilder format = new StringBuilder();
        {
            int decimal = 4;
            if (accuracy != null && accuracy >= 0) {
                decimal = Math.min(accuracy, 10);
            }
            format.append("###,###,###,##0");
            if (decimal > 0) {
                format.append(".");
                for (int i = 0; i < decimal; i++) {
                    format.append("#");
                }
            }
        }

        DecimalFormat numberFormat = new DecimalFormat(format.toString());
        numberFormat.setRoundingMode(RoundingMode.DOWN);
        return numberFormat.format(price);
    }

    public static String formatEth(Double price, Integer accuracy) {
        return formatEthWithFallback(price, accuracy, "--");
    }

    /**
     * Picks precision by size. Below 1000 it allows 6, 3 or 1 fraction digits, further limited by
     * accuracy. Below 100000 it shows grouped integers, below a million a K suffix, and beyond
     * that M with 3, 1 or 0 decimals.
     */
    public static String formatEthWithFallback(Double amount, Integer accuracy, String fallback) {
        if (amount == null || amount < 0) {
            return fallback;
        }
        if (amount < 1000) {
            // <10: 0.000000(6)
            // <100: 00.000(3)
            // <1000: 000.0(1)
            int digits = 6; // 0.000000
            if (amount >= 100) {
                digits = 1; // 000.0(1)
            } else if (amount >= 10) {
                digits = 3; // 00.000(3)
            }

            StringBuilder numberFormat = new StringBuilder();
            numberFormat.append("##0");
            // Null accuracy allows 4 digits. Truncation applies only when accuracy is at most the
            // size limit. So 12.34567 with accuracy 2 gives 12.34, but with accuracy 8 it rounds
            // half-even to 12.346.
            int maxDigits = accuracy != null ? accuracy : 4;
            int fractionDigits = Math.min(maxDigits, digits);
            if (fractionDigits > 0) {
                numberFormat.append(".");
                for (int i = 0; i < fractionDigits; i++) {
                    numberFormat.append("#");
                }
            }

            DecimalFormat format = new DecimalFormat(numberFormat.toString());
            if (maxDigits <= digits) {
                format.setRoundingMode(RoundingMode.DOWN);
            }
            return format.format(amount);
        }
        if (amount < 100 * 1000) {
            // 00,000
            return new DecimalFormat("##,###").format(amount);
        }
        if (amount < 1000 * 1000) {
            // For example, 250000 becomes 250K and 123456 becomes 123.5K.
            double value = amount / 1000;
            return new DecimalFormat("###.#").format(value) + "K";
        }
        double value = amount / (1000 * 1000);
        if (value < 10) {
            // 0.000M
            return new DecimalFormat("#.###").format(value) + "M";
        }
        if (value < 1000) {
            // 000.0M
            return new DecimalFormat("###.#").format(value) + "M";
        }
        // 000,000M
        return new DecimalFormat("###,###").format(value) + "M";
    }

    public static boolean isNearZero(double value) {
        return Math.abs(value) < 0.00005d; // less than 0.005%
    }

    public static String formatUsd(Double price) {
        // The !(price >= 0) form also rejects NaN, which a plain price < 0 test would let through;
        // such input gives an empty string.
        if (price == null || !(price >= 0)) {
            return "";
        }
        DecimalFormat format = new DecimalFormat("###,###,###,##0.00");
        format.setRoundingMode(RoundingMode.DOWN);
        return format.format(price);
    }

    /**
     * The input is a fraction: 0.0123 gives +1.23%, 12.5 gives +1,250%, and values within
     * isNearZero give 0.00%.
     */
    public static String formatPercent(double percent) {
        if (isNearZero(percent)) {
            return "0.00%";
        }

        String value;
        double text = percent * 100;
        if (text < 100) {
            value = new DecimalFormat("#0.##").format(text);
        } else if (text < 1000) {
            value = new DecimalFormat("###.#").format(text);
        } else {
            value = new DecimalFormat("###,###,###,###").format(text);
        }

        return ((percent > 0) ? "+" : "") + value + "%";
    }
}
