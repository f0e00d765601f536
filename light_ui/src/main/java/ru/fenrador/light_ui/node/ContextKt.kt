package ru.fenrador.light_ui.node
