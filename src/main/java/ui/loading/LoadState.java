package ui.loading;

/**
 * Desc: 装载状态
 */

public interface LoadState {
}
