/* Stand-in for the native photo-filter library the editor loads at class load; nothing calls into it. */
int native_image_processor_loaded = 1;
