/*
 * Empty FileProvider subclass; all behavior comes from FileProvider itself.
 */
package com.dramevio.propertyleasemanager.business;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
    public GenericFileProvider() {
    }
}
