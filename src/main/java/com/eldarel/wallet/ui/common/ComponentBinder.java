/*
 * Sets a TakePictureFragment's fileRepo field to the given ImageUploader through one static call.
 */
package com.eldarel.wallet.ui.common;

import app.carddetail.ImageUploader;

public final class ComponentBinder {
  public static void bindComponent(TakePictureFragment fragment, ImageUploader fileRepo) {
    fragment.fileRepo = fileRepo;
  }
}
