package ui.callback;

/**
 * Desc: 可重试
 */

public interface Retryable {
    /**
     * Takes no arguments and returns nothing; implementers decide what is repeated.
     */
    void retry();
}
