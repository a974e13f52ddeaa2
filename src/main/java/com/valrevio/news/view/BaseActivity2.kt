package com.valrevio.news.view

import androidx.appcompat.app.AppCompatActivity

/** Base of the screens that keep their own coroutine scope. */
open class BaseActivity2 : AppCompatActivity()
