/*
 * Reuses ExpDetailActivity unchanged under a separate activity class.
 */
package com.baidu.hui.activity;

public class HuiExperienceShareOrderOpaqueActivity extends ExpDetailActivity {
}
