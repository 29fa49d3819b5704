/*
 * Empty activity whose behavior comes entirely from the androidx FragmentActivity base class.
 */
package com.syneno.collagemaker.activity;

import androidx.fragment.app.FragmentActivity;

public class LongpicActivity extends FragmentActivity {
}
