// PLACEHOLDER (owned by f-signin): delete this file once GallaTraMainActivity3.kt is in the build
package com.melderel.ev.view.activity

class GallaTraMainActivity3 : BaseActivity()
