/*
 * Reuses ItemDetailActivity unchanged under a separate activity class.
 */
package com.baidu.hui.activity;

public class HuiDetailOpaqueActivity extends ItemDetailActivity {
}
