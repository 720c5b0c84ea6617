package com.telvorix.wifi.baidu;

/**
 * Adds nothing to AbstractViewHolder; all behavior comes from the base.
 */
public class ThreePicsViewHolder extends AbstractViewHolder {
}
