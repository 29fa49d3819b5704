package com.obravia.photoeditor.collage.main.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Interim (issue 17) until issue 14 brings the save-and-share screen. Drop in favour of issue 14's. */
public class SaveAndShareActivity extends AppCompatActivity {
}
