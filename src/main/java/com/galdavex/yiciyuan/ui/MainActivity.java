package com.galdavex.yiciyuan.ui;

import android.app.Activity;

/** Where the startup chain ends. */
public class MainActivity extends Activity {
}
