package app.main.utils
